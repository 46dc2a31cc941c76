/*
 * Formats phone-number input as it is typed, for region "BE", using libphonenumber's
 * AsYouTypeFormatter, and maps cursor offsets between raw and formatted text. Each filter call
 * clears the formatter, feeds in every non-separator character again and keeps the last formatted
 * result. It then builds two index tables from that result for the OffsetMapping.
 */
package com.elrodor.bolero.data.util.transformation

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.Selection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import phonenumber.FormattedPhoneNumber

class PhoneNumberVisualTransformation(context: Context) : VisualTransformation {
    private val formatter: AsYouTypeFormatter

    init {
        formatter = PhoneNumberUtil.createInstance(context).getAsYouTypeFormatter("BE")
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val selectionEnd = Selection.getSelectionEnd(text)
        // One formatter instance serves every call and the whole text is fed again each time, so
        // the reset must run before the loop.
        formatter.clear()
        var selectionIndex = 0
        var lastNonSeparator = 0.toChar()
        var selectionFlag = false
        var finalText: String? = null
        // Each non-separator is fed in one step late, when the next one is found, so the flag set
        // at the selection end applies to the character just before the cursor. The last held
        // character is fed in after the loop.
        for (i in text.text.indices) {
            val charAt = text.text[i]
            selectionIndex++
            if (PhoneNumberUtils.isNonSeparator(charAt)) {
                if (lastNonSeparator != 0.toChar()) {
                    finalText = if (selectionFlag) {
                        formatter.inputDigitAndRememberPosition(lastNonSeparator)
                    } else {
                        formatter.inputDigit(lastNonSeparator)
                    }
                    selectionFlag = false
                }
                lastNonSeparator = charAt
            }
            if (selectionIndex == selectionEnd) {
                selectionFlag = true
            }
        }
        if (lastNonSeparator != 0.toChar()) {
            finalText = if (selectionFlag) {
                formatter.inputDigitAndRememberPosition(lastNonSeparator)
            } else {
                formatter.inputDigit(lastNonSeparator)
            }
        }

        // Per original digit its position in the formatted text, and per formatted position its original digit
        val originalToTransformed = mutableListOf<Int>()
        val transformedToOriginal = mutableListOf<Int>()
        // For "0470 12", originalToTransformed becomes 0,1,2,3,5,6 and transformedToOriginal
        // becomes 0,1,2,3,3,4,5, because the space maps back to the digit count before it.
        if (finalText != null) {
            var separatorCount = 0
            finalText.forEachIndexed { index, char ->
                if (!PhoneNumberUtils.isNonSeparator(char)) {
                    separatorCount++
                } else {
                    originalToTransformed.add(index)
                }
                transformedToOriginal.add(index - separatorCount)
            }
        }
        // One entry past the end is added so that the cursor after the last character also maps.
        // With no input, both lists hold just 0 and the shown text is empty.
        originalToTransformed.add(originalToTransformed.lastOrNull()?.plus(1) ?: 0)
        transformedToOriginal.add(transformedToOriginal.lastOrNull()?.plus(1) ?: 0)

        val formattedNumber = FormattedPhoneNumber(finalText, originalToTransformed, transformedToOriginal)

        return TransformedText(
            AnnotatedString(finalText ?: ""),
            object : OffsetMapping {
                // Offsets beyond the tables fall back to their last entry.
                override fun transformedToOriginal(offset: Int): Int =
                    formattedNumber.transformedToOriginal.getOrElse(offset) {
                        formattedNumber.transformedToOriginal.last()
                    }

                override fun originalToTransformed(offset: Int): Int =
                    formattedNumber.originalToTransformed.getOrElse(offset) {
                        formattedNumber.originalToTransformed.last()
                    }
            },
        )
    }
}
