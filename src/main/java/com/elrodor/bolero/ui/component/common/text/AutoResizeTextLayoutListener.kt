/*
 * A layout callback that reports the line count and whether text was cut off, and then runs an
 * auto-resize loop. Each layout that overflows in height lowers the shared fontSize by one step
 * until the text fits or reaches the minimum. Then readyToDraw is set to true, and once it is true
 * shrinking stops.
 */
package com.elrodor.bolero.ui.component.common.text

import app.compose.textUnitValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

class AutoResizeTextLayoutListener(
    val onTextLayout: Function1<Int, Unit>?,
    val text: AnnotatedString,
    val onOverflow: Function1<Boolean, Unit>?,
    val autoResize: AutoResizeTextProperties?,
    val readyToDraw: MutableState<Boolean>,
    val fontSize: MutableFloatState,
) : Function1<TextLayoutResult, Unit> {
    override fun invoke(result: TextLayoutResult) {
        onTextLayout?.invoke(result.lineCount)
        if (result.hasVisualOverflow) {
            // Index just past the last visible character of the first line. Everything after it
            // counts as hidden.
            val lastCharIndex = result.getLineEnd(0, visibleEnd = true)
            if (lastCharIndex >= 0) {
                // Example: a 30-character text whose first line ends at 18 leaves 12 characters,
                // so true is reported.
                onOverflow?.invoke(text.text.substring(lastCharIndex).isNotEmpty())
            }
        }
        // Without auto-resize properties, only the callbacks run and both states stay untouched.
        if (autoResize == null) return

        // Shrink the font step by step until the text fits or the minimum size is reached
        if (result.didOverflowHeight && !readyToDraw.value) {
            val nextFontSize = fontSize.floatValue - textUnitValue(autoResize.stepSize)
            // Example: size 20 and step 2 give 18. With minimum 17, the next overflow gives 16,
            // which is at or below 17, so the size is clamped to 17 and the loop ends.
            if (nextFontSize <= textUnitValue(autoResize.minSize)) {
                fontSize.floatValue = textUnitValue(autoResize.minSize)
                readyToDraw.value = true
            } else {
                fontSize.floatValue = nextFontSize
            }
        } else {
            // Reached when the text fits or shrinking has already ended. A first layout that fits
            // keeps the starting size.
            readyToDraw.value = true
        }
    }
}
