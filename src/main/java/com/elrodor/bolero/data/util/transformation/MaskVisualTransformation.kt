package com.elrodor.bolero.data.util.transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.absoluteValue

/**
 * Visual transformation that applies a mask with hash signs to indicate
 * input positions, where the user can still type. The
 * text is masked as the user types.
 *
 * The mask is in the format of:
 *     "#### #### #### ####"
 *
 */
class MaskVisualTransformation(
) : VisualTransformation {

    private val mask = "#### #### #### ####"
    private val separatorIndices = mask.indices.filter { mask[it] != '#' }

    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        var maskIndex = 0
        // A separator is added only once a character follows it, so "12345" becomes "1234 5" and
        // "1234" gets no trailing space.
        text.forEachIndexed { i, char ->
            while (separatorIndices.contains(maskIndex)) {
                out += mask[maskIndex]
                maskIndex++
            }
            out += char
            maskIndex++
        }

        return TransformedText(
            AnnotatedString(out),
            offsetTranslator(),
        )
    }

    private fun offsetTranslator() =
        object : OffsetMapping {
            override fun transformedToOriginal(offset: Int): Int {
                // Counts the '#' before the offset, so transformed offset 6 in "1234 5" maps back
                // to 5.
                return mask
                    .take(offset.absoluteValue)
                    .count { it == '#' }
            }

            override fun originalToTransformed(offset: Int): Int {
                if (offset.absoluteValue == 0) return 0
                var hashCount = 0
                // Lands just after the offset-th '#', so offset 4 gives 4 and offset 5 gives 6,
                // skipping the space.
                return mask
                    .takeWhile { char ->
                        if (char == '#') hashCount++
                        hashCount < offset.absoluteValue
                    }.length + 1
            }
        }
}
