/*
 * Renders a two-part price tile inside a caller's Column: a header row with the asset's title and
 * subtitle beside a price and daily-change column, then a divider, then a footer row with two
 * labelled amounts around an inline text action. All data comes in through constructor lambdas,
 * and the class stores no values, so what the tile shows depends on when those lambdas are called.
 * The composable is an extension on ColumnScope, so it can only be called inside a Column, which
 * stacks the header row, the divider and the footer row.
 */
package app.pricing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayWithDefaults
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColumn
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.isLargeFontScale

/**
 * Holds the display text, the currency symbol and the value lambdas; nothing is cached, so the
 * footer providers run again each time their block composes.
 */
class TileComponent(
    val title: String,
    val subtitle: String,
    val symbol: String,
    val onFirstClick: () -> Double?,
    val onSecondClick: () -> Double?,
    val onActionClick: () -> Unit,
    val firstValueProvider: () -> Double?,
    val secondValueProvider: () -> Double?,
) {
    @Composable
    fun ColumnScope.invoke() {
        // One decimal spec is shared by the header column and both footer amounts, so all three
        // show the same precision, while the large style is used only in the header.
        val decimalSpec = DecimalConfig.Price.Detailed
        val priceStyle = BoleroTheme.typography.priceDisplay.large.primary

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets the price column take its own width first, and the title block fills
            // whatever width is left.
            FinancialAssetDisplayWithDefaults(
                Modifier
                    .weight(1f),
                false,
                label = title,
                description = subtitle,
            )
            // onFirstClick gives the last price and onSecondClick the daily change; the price
            // column never calls onActionClick.
            PriceDifferenceColumn(
                valueStyle = priceStyle,
                decimalConfig = decimalSpec,
                symbol = { symbol },
                lastPrice = { onFirstClick() },
                dailyPctChange = { onSecondClick() },
            )
        }
        BoleroDivider(color = BoleroTheme.colors.divider)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // At large font scale the label and amount are left out entirely, leaving only the
                // 12 dp spacers and the action button in the footer; the market side below uses
                // the same check.
                if (!isLargeFontScale()) {
                    Text(
                        text = stringResource(R.string.amount_double_static),
                        style = BoleroTheme.typography.text.label.copy(color = BoleroTheme.colors.textSecondary),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The provider is called during composition and its result is kept in a local,
                    // so PriceDisplay gets a lambda over that stored value, not the provider; a
                    // new amount appears only after this block recomposes.
                    val priceValue = firstValueProvider()
                    // A null amount shows a plain dash in the default label style, without the
                    // secondary colour used for the text label.
                    if (priceValue == null) {
                        Text(
                            text = "-",
                            style = BoleroTheme.typography.text.label,
                        )
                    } else {
                        PriceDisplay(
                            price = { priceValue },
                            priceStyle = BoleroTheme.typography.priceDisplay.small.secondary,
                            decimalsSpec = decimalSpec,
                            symbolProvider = { symbol },
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f, fill = false) lets the button use up to the width left after the two
            // unweighted side rows and spacers, but it may measure narrower; SpaceBetween then
            // spreads any unused width.
            BoleroAction(
                type = BoleroActionType.Text(stringResource(R.string.prices_action_submit), TextActionType.INLINE),
                onClick = { onActionClick() },
                modifier = Modifier.weight(1f, fill = false),
            )
            Spacer(modifier = Modifier.width(12.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (!isLargeFontScale()) {
                    Text(
                        text = stringResource(R.string.amount_double_market),
                        style = BoleroTheme.typography.text.label.copy(color = BoleroTheme.colors.textSecondary),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    val marketValue = secondValueProvider()
                    // The branches are the reverse of the static side, but the result is the same:
                    // null shows a dash and any number goes to PriceDisplay.
                    if (marketValue != null) {
                        PriceDisplay(
                            price = { marketValue },
                            priceStyle = BoleroTheme.typography.priceDisplay.small.secondary,
                            decimalsSpec = decimalSpec,
                            symbolProvider = { symbol },
                        )
                    } else {
                        Text(text = "-", style = BoleroTheme.typography.text.label)
                    }
                }
            }
        }
    }
}
