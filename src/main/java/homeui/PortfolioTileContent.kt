/*
 * Renders a portfolio tile's body in a column: a full-width asset value label above a price
 * display. Its value and currency lambdas are PortfolioSummaryValue instances built with indexes 8
 * and 9, remembered per summary so they are recreated only when the summary changes.
 */
package homeui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.home.PortfolioSummaryValue
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

class PortfolioTileContent(val summary: PortfolioSummaryResponse) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.asset_value),
            style = BoleroTheme.typography.textStyles.label.copy(color = BoleroTheme.colors.labelText)
        )

        // The casts to function types are unchecked, so these instances must return a Number and a
        // String respectively.
        PriceDisplay(
            value = remember(summary) { PortfolioSummaryValue(summary, 8) } as () -> Number,
            style = BoleroTheme.typography.price.mainPrice,
            currency = remember(summary) { PortfolioSummaryValue(summary, 9) } as () -> String
        )
    }
}
