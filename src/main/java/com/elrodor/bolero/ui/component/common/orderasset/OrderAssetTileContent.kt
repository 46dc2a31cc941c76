package com.elrodor.bolero.ui.component.common.orderasset

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.pricing.TileComponent

/**
 * The order asset tile's content: the asset and its price column, then the bid and ask prices
 * around the action, drawn by the [TileComponent] content class. A missing currency shows none.
 */
@Composable
internal fun ColumnScope.OrderAssetTileContent(
    label: String,
    subLabel: String,
    currency: String?,
    lastPrice: () -> Double?,
    dailyPctChange: () -> Double?,
    onClick: () -> Unit,
    bidPrice: () -> Double?,
    askPrice: () -> Double?,
) = with(TileComponent(label, subLabel, currency.orEmpty(), lastPrice, dailyPctChange, onClick, bidPrice, askPrice)) { invoke() }
