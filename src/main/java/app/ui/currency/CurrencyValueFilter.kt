/*
 * Filters text-field edits before passing them to onValueChange, normalising the decimal separator
 * and rejecting edits that exceed digit limits.
 */
package app.ui.currency

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.util.InputUtil
import kotlin.jvm.functions.Function1

/**
 * maxDigits caps the InputUtil.countDecimals result. Mode 0 checks only that cap, and any other
 * mode also caps the part before the comma.
 */
class CurrencyValueFilter(
    val maxDigits: Int,
    val mode: Int,
    val onValueChange: Function1<TextFieldValue, Unit>
) : Function1<TextFieldValue, Unit> {
    override operator fun invoke(it: TextFieldValue) {
        when (mode) {
            0 -> {
                // Uses ',' as decimal separator and drops input with too many decimals
                val newIt = TextFieldValue(it.text.replace(".", ","), it.selection)

                if (InputUtil.countDecimals(newIt.text) > maxDigits) {
                    // Returning without calling onValueChange means the rejected edit is never
                    // reported to the caller.
                    return
                }

                onValueChange(newIt)
            }
            else -> {
                // Additionally limits the integer part to 12 digits
                val newIt = TextFieldValue(it.text.replace(".", ","), it.selection)
                // Example: "1234567890123" has no comma, so decimalIndex is its length, 13, and
                // the edit is dropped. "123456789012,5" gives 12, which passes this check.
                val decimalIndex = newIt.text.indexOf(',').takeIf { it > -1 } ?: newIt.text.length
                val decimalDigits = InputUtil.countDecimals(newIt.text)

                if (decimalIndex > 12 || decimalDigits > maxDigits) {
                    return
                }

                onValueChange(newIt)
            }
        }
    }
}
