/*
 * Renders one portfolio position as an asset block (name, optional logo, unit price with currency,
 * quantity) beside a price-change block, and makes the whole area clickable.
 * PortfolioPositionRowAdaptive picks the vertical or horizontal wrapper from the font scale. Both
 * wrappers apply the same click handling, ripple colour and padding, then call
 * PortfolioPositionRow. PortfolioPositionRow has no container of its own and emits its two
 * children straight into the wrapper's Row or Column. The modifiers each wrapper passes in decide
 * how those two children share the space.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation
import com.elrodor.bolero.data.model.local.portfolio.PortfolioPositionPeriod
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayWithDefaults
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColumn
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.Placeholder
import com.elrodor.bolero.ui.screen.main.home.portfolio.PositionClickAction
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.isLargeFontScale

/**
 * Emits two sibling composables with no layout of its own, so it must be called from inside a Row
 * or Column that sets their arrangement. Both modifiers default to a plain Modifier.
 */
@Composable
fun PortfolioPositionRow(
    defaultCurrency: String,
    assetModifier: Modifier = Modifier,
    priceModifier: Modifier = Modifier,
    position: PortfolioPositionsResponse.Row,
    type: PortfolioPositionPeriod,
    personalisation: PositionPersonalisation?,
    clickAction: PositionClickAction,
) {
    // The long placeholder is shown as the label only when the position has no name.
    val placeholder = Placeholder.LONG_PLACEHOLDER
    // No personalisation hides the logo avatar.
    val isPersonalised = personalisation?.showLogos ?: false
    // The unit price is converted to Double before formatting, while the quantity value is passed
    // to the formatter as it is. Both use the DecimalConfig.Count precision.
    val unitPrice = AmountFormatter.formatAmount(position.actualUnitPrice.value.toDouble(), DecimalConfig.Count)
    val positionQuantity = AmountFormatter.formatAmount(position.quantity.value, DecimalConfig.Count)
    // The x_items string resource takes the formatted quantity as its argument.
    val quantityLabel = stringResource(R.string.x_items, positionQuantity)
    // The description joins three parts with a separator. For example, a formatted price "12.50",
    // currency "EUR" and quantity label "3 items" give "12.50 EUR | 3 items".
    FinancialAssetDisplayWithDefaults(
        label = position.name ?: placeholder, avatar = position.logo, showAvatar = isPersonalised,
        description = "$unitPrice ${position.currency} | $quantityLabel",
        modifier = assetModifier,
    )
    // The symbol is the app-wide default currency, not the position's own currency. Every value is
    // passed as a lambda, so it is read only when the column calls it. Price change and percentage
    // change both come from the same supplier built with the period type and position; only the
    // index argument differs, and each result is cast to a nullable Double.
    PriceDifferenceColumn(
        modifier = priceModifier,
        symbol = { defaultCurrency },
        lastPrice = { position.value.value },
        priceChange = { PortfolioPositionPeriodValueSupplier(type, position, 0)() as Double? },
        dailyPctChange = { PortfolioPositionPeriodValueSupplier(type, position, 1)() as Double? },
    )
}

@Composable
fun PortfolioPositionRowHorizontal(
    defaultCurrency: String,
    position: PortfolioPositionsResponse.Row,
    type: PortfolioPositionPeriod,
    personalisation: PositionPersonalisation?,
    clickAction: PositionClickAction,
) {
    // The clickable modifier comes before the padding, so the padded area also reacts to taps. The
    // remembered interaction source is kept across recompositions.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.ripple),
                onClick = clickAction,
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Giving the asset block weight 1f lets it take all leftover width. This pushes the price
        // column to the end, 8dp after it.
        PortfolioPositionRow(
            defaultCurrency = defaultCurrency,
            position = position,
            type = type,
            personalisation = personalisation,
            clickAction = clickAction,
            assetModifier = Modifier.weight(1f),
        )
    }
}

@Composable
fun PortfolioPositionRowVertical(
    defaultCurrency: String,
    position: PortfolioPositionsResponse.Row,
    type: PortfolioPositionPeriod,
    personalisation: PositionPersonalisation?,
    clickAction: PositionClickAction,
) {
    // The Column fills the full width so that the centred price column is centred across the whole
    // row rather than the column's content width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.ripple),
                onClick = clickAction,
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the price column is centred; the asset block keeps the Column's Start alignment.
        PortfolioPositionRow(
            defaultCurrency = defaultCurrency,
            position = position,
            type = type,
            personalisation = personalisation,
            clickAction = clickAction,
            priceModifier = Modifier.align(Alignment.CenterHorizontally),
        )
    }
}

@Composable
fun PortfolioPositionRowAdaptive(
    defaultCurrency: String,
    position: PortfolioPositionsResponse.Row,
    type: PortfolioPositionPeriod,
    personalisation: PositionPersonalisation?,
    clickAction: PositionClickAction,
) {
    // Large font scales stack the asset and price parts vertically
    if (isLargeFontScale()) {
        // Stacks the asset block above the price column.
        PortfolioPositionRowVertical(
            defaultCurrency = defaultCurrency,
            position = position,
            type = type,
            personalisation = personalisation,
            clickAction = clickAction,
        )
    } else {
        // Places the asset block and price column side by side.
        PortfolioPositionRowHorizontal(
            defaultCurrency = defaultCurrency,
            position = position,
            type = type,
            personalisation = personalisation,
            clickAction = clickAction,
        )
    }
}
