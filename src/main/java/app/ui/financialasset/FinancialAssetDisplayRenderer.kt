/*
 * Holds every argument for a financial asset display and, when invoked inside a composition,
 * forwards them unchanged to one of two composables chosen by index. The branches differ only in
 * how text is cast: to String for the defaults-backed call, to AnnotatedString for the other.
 */
package app.ui.financialasset

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplay
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayType
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayWithDefaults

/** Renders the plain-text variant for index 0 and the annotated-text variant otherwise. */
class FinancialAssetDisplayRenderer(
    val modifier: Modifier?,
    val enabled: Boolean,
    val value: Any?,
    val label: String,
    val text: CharSequence?,
    val amount: Double?,
    val positive: Boolean,
    val assetType: FinancialAssetDisplayType?,
    val index: Int,
) {

    @Composable
    operator fun invoke() {
        // Callers must pair index with text's runtime type: index 0 needs a String, any other
        // index an AnnotatedString, or null for either; a mismatch makes the cast throw
        // ClassCastException.
        when (index) {
            0 -> FinancialAssetDisplayWithDefaults(
                modifier = modifier,
                enabled = enabled,
                value = value,
                label = label,
                text = text as String?,
                amount = amount,
                positive = positive,
                assetType = assetType,
            )
            else -> FinancialAssetDisplay(
                modifier = modifier,
                enabled = enabled,
                value = value,
                label = label,
                text = text as AnnotatedString?,
                amount = amount,
                positive = positive,
                assetType = assetType,

            )
        }
    }
}
