/*
 * Shows an order asset's label, prices and daily change inside a tile container by handing every
 * argument on to OrderAssetTileContent.
 */
package com.elrodor.bolero.ui.component.common.orderasset

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.container.TileComponent

@Composable
fun OrderAssetComponent(
    modifier: Modifier = Modifier,
    label: String,
    subLabel: String,
    lastPrice: () -> Double?,
    currency: String?,
    dailyPctChange: () -> Double?,
    bidPrice: () -> Double?,
    askPrice: () -> Double?,
    onClick: () -> Unit = {}
) {
    // These arguments are positional and in a different order from this function's parameters, so
    // a change to either signature must keep them aligned.
    TileComponent(
        modifier = modifier,
        content = {
            OrderAssetTileContent(
                label,
                subLabel,
                currency,
                lastPrice,
                dailyPctChange,
                onClick,
                bidPrice,
                askPrice
            )
        }
    )
}
