package com.elrodor.bolero.ui.component.blueprint

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * The watchlist tile and its info row in the form their content holders (WatchlistTileComposable,
 * BoleroTileColumnContent) call them: the holders' own names for the arguments, which go on by
 * position; a missing text is empty and a missing callback does nothing.
 */

@Composable
internal fun AssetInfoRow(
    dayId: Long?,
    dayMin: Double?,
    dayText: String?,
    dayMax: Double?,
    isScaleDown: Boolean,
    dateText: String?,
    currency: String?,
    minValue: Double,
    maxValue: Double,
) = AssetInfoRow(
    dayId, dayMin, dayText.orEmpty(), dayMax, isScaleDown, dateText.orEmpty(), currency.orEmpty(), minValue, maxValue,
)

@Composable
internal fun WatchlistTileComponent(
    modifier: Modifier,
    label: String,
    price: Double,
    currency: String?,
    change: Double,
    symbol: String?,
    volume: Long?,
    high: Double?,
    low: Double?,
    highlighted: Boolean,
    selected: Boolean,
    enabled: Boolean,
    showChart: Boolean,
    onSelect: ((Boolean) -> Unit)?,
    onToggle: ((Boolean) -> Unit)?,
    onFavoriteClick: (() -> Unit)?,
    onMenuClick: (() -> Unit)?,
    onDetailsClick: (() -> Unit)?,
    onClick: () -> Unit,
) = WatchlistTileComponent(
    modifier, label, price, currency.orEmpty(), change, symbol.orEmpty(), volume, high, low, highlighted, selected,
    enabled, showChart, onSelect ?: {}, onToggle ?: {}, onFavoriteClick ?: {}, onMenuClick ?: {}, onDetailsClick ?: {},
    onClick,
)
