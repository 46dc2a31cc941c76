/*
 * Draws typed text into a fixed mask: each '#' slot takes the next typed character, every other
 * mask character is copied as a separator, and unfilled slots show an underscore in maskColor. The
 * offset mapping counts '#' slots in the mask to move the cursor between raw and masked text.
 */
package com.elrodor.bolero.data.util.transformation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import kotlin.math.absoluteValue

/**
 * Visual transformation that applies a mask with hash signs to indicate
 * input positions, where the user can still type. The
 * text is masked as the user types.
 *
 * Positions that are not typed yet are shown as an underscore.
 */
class KbcCardMaskVisualTransformation(private val mask: String) : VisualTransformation {
    /**
     * Positions of the separator characters; the drawing loop checks every mask position against
     * this list.
     */
    private val separatorIndices = mask.indices.filter { mask[it] != '#' }
    var maskColor = Color.LightGray

    override fun filter(text: AnnotatedString): TransformedText {
        val result = AnnotatedString.Builder()
        var maskIndex = 0
        var textIndex = 0

        while (maskIndex < mask.length) {
            if (maskIndex in separatorIndices) {
                result.append(mask[maskIndex])
                maskIndex++
                continue
            }

            // Typed characters beyond the number of '#' slots are not drawn.
            if (textIndex < text.text.length) {
                result.append(text.text[textIndex])
                textIndex++
            } else {
                result.withStyle(SpanStyle(color = maskColor)) {
                    append("_")
                }
            }
            maskIndex++
        }

        return TransformedText(
            result.toAnnotatedString(),
            offsetTranslator(text),
        )
    }

    private fun offsetTranslator(text: AnnotatedString) =
        object : OffsetMapping {
            override fun transformedToOriginal(offset: Int): Int {
                if (text.length == 0) return 0

                // Counts the slots before the masked offset, capped at the typed length; with mask
                // "## ##", offset 3 gives 2.
                val hashCount = mask
                    .take(offset.absoluteValue)
                    .count { it == '#' }

                return hashCount.coerceAtMost(text.text.length)
            }

            override fun originalToTransformed(offset: Int): Int {
                if (offset.absoluteValue == 0) return 0
                var hashCount = 0
                // Stops at the slot that holds raw character number offset and adds one. With "##
                // ##", offset 3 stops at index 3 and returns 4, just after the third character.
                return mask
                    .takeWhile { char ->
                        if (char == '#') hashCount++
                        hashCount < offset.absoluteValue
                    }.length.plus(1).coerceAtMost(mask.length)
            }
        }
}
