/*
 * Shows a portfolio position's price, then its percentage return stamp, inside a flow row. The
 * price text and the price-type label come from supplier objects that are remembered across
 * recompositions. Each supplier is rebuilt only when its own key changes, so a new currency does
 * not recreate the row's value supplier, and the reverse.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.ui.component.blueprint.CapturedStringFunction
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.stamp.BoleroPercentageChangeStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioPositionValueSupplier
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun FlowRowScope.PortfolioPositionPriceContent(
    row: PortfolioPositionsResponse.Row,
    displayCurrency: String
) {
    PriceDisplay(
        typography = BoleroTheme.typography.summary.priceDisplay,
        displayedPrice = remember(row) {
            // Keyed on row, so a new Row instance creates a new PortfolioPositionValueSupplier
            // with argument 2, while recompositions with the same row reuse the existing one.
            return@remember PortfolioPositionValueSupplier(row, 2)
        },
        displayedPriceType = remember(displayCurrency) {
            // Keyed only on displayCurrency, so the captured string function is recreated just
            // when the currency string changes.
            return@remember CapturedStringFunction(displayCurrency, 11)
        },
    )
    // The stamp reads row.returnPct.value directly on each recomposition in the LIGHT style.
    BoleroPercentageChangeStamp(
        value = row.returnPct.value,
        version = BoleroStampVersion.LIGHT,
    )
}
