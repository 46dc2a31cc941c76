/*
 * Builds the accessibility description for a balance indicator: a localized string holding the
 * amount, formatted with the shared decimal setting.
 */
package app.ui.amount

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig

class AmountDescription(val resources: BoleroResources, val amount: Float) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = resources.getFormattedString(
                R.string.content_description_balance_indicator,
                AmountFormatter.formatAmount(amount, DecimalConfig.Count)
            )
        // With index 1, this node is traversed after siblings that keep the default index of 0.
        it.traversalIndex = 1f
    }
}
