/*
 * Captures every argument of a watchlist tile at construction and, when invoked from a composable,
 * forwards all of them unchanged to WatchlistTileComponent. The stored values stay fixed for the
 * instance's lifetime, so each invocation renders the same tile, and showing different data needs
 * a new instance.
 */
package com.elrodor.bolero.ui.component.blueprint

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class WatchlistTileComposable(
    private val modifier: Modifier,
    private val label: String,
    private val price: Double,
    private val currency: String?,
    private val change: Double,
    private val symbol: String?,
    private val volume: Long?,
    private val high: Double?,
    private val low: Double?,
    private val highlighted: Boolean,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val showChart: Boolean,
    private val onSelect: ((Boolean) -> Unit)?,
    private val onToggle: ((Boolean) -> Unit)?,
    private val onFavoriteClick: (() -> Unit)?,
    private val onMenuClick: (() -> Unit)?,
    private val onDetailsClick: (() -> Unit)?,
    private val onClick: () -> Unit
)
{
    @Composable
    operator fun invoke() {
        // The nullable callbacks (onSelect, onToggle, onFavoriteClick, onMenuClick,
        // onDetailsClick) are passed through as null when absent, while onClick is non-null and is
        // always passed on.
        WatchlistTileComponent(
            modifier = modifier,
            label = label,
            price = price,
            currency = currency,
            change = change,
            symbol = symbol,
            volume = volume,
            high = high,
            low = low,
            highlighted = highlighted,
            selected = selected,
            enabled = enabled,
            showChart = showChart,
            onSelect = onSelect,
            onToggle = onToggle,
            onFavoriteClick = onFavoriteClick,
            onMenuClick = onMenuClick,
            onDetailsClick = onDetailsClick,
            onClick = onClick,
        )
    }
}
