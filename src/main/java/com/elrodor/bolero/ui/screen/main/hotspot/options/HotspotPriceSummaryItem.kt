/*
 * Draws one lazy-list item from a successful network state: a large price display between two
 * dividers. The column gets an opaque background and zIndex 1, so it is drawn above lower-indexed
 * siblings. The displayed price and its type both come from StateSuccessValueSupplier over the
 * same data, differing only in the number passed.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.StateSuccessValueSupplier
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun LazyItemScope.HotspotPriceSummaryItem(data: NetworkDataState.Success<*>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(1f)
            .background(color = BoleroTheme.colors.background, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BoleroDivider(color = BoleroTheme.colors.divider)
        PriceDisplay(
            modifier = Modifier.padding(18.dp),
            typography = BoleroTheme.typography.priceDisplay.large.primary,
            displayedPrice = remember(data) { StateSuccessValueSupplier(data, 13) },
            displayedPriceType = remember(data) { StateSuccessValueSupplier(data, 14) },
            color = BoleroTheme.colors.divider,
            decimalConfig = DecimalConfig.Price.Detailed
        )
        BoleroDivider(color = BoleroTheme.colors.divider)
    }
}
