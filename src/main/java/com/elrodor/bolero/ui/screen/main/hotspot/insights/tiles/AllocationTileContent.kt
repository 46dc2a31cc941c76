/*
 * Draws the asset allocation tile from a network state. A success with at least one category shows
 * a bar and a legend side by side, both built from the same list of up to five category and colour
 * pairs. An empty result or an error shows a placeholder, and any other state draws nothing.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.placeholder
import com.elrodor.bolero.ui.component.common.legend.BoleroLegendItem as LegendItem
import com.elrodor.bolero.ui.component.common.progress.ProgressBarValue
import com.elrodor.bolero.ui.component.common.progress.drawProgressBar
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * It is an extension on ColumnScope, so it can only be called inside a Column.
 */
@Composable
internal fun ColumnScope.AllocationTileContent(state: NetworkDataState<HotspotAssetAllocationResponse>) {
    when (state) {
        is NetworkDataState.Success -> {
            // A null assetDistribution counts as an empty list, so it falls through to the
            // placeholder.
            val categories = state.data.assetDistribution?.sortedCategories ?: emptyList()
            if (categories.isNotEmpty()) {
                // Only the first five entries of sortedCategories are kept, in their given order.
                // If toAllocationType or color yields null, the theme's fallback colour is used.
                val categoryColors = categories.take(5).map { category ->
                    category to (category.toAllocationType()?.color() ?: BoleroTheme.colors.fallback)
                }
                // The bar is a fixed 92 dp tall, and the legend column beside it takes the
                // remaining width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only categories with a positive share are drawn in the bar; the legend lists all of them.
                    drawProgressBar(
                        Modifier.height(92.dp),
                        progressBarValues = categoryColors
                            .filter { (category, _) -> category.value > 0f }
                            .map { (category, color) ->
                                ProgressBarValue(
                                    value = category.value,
                                    colors = color,
                                )
                            },
                    )
                    // weight(1f) lets the legend fill what is left after the bar and the 24 dp
                    // gap.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The legend uses the same pairs as the bar, so colours match. A
                        // zero-valued category still gets a legend row but no bar segment.
                        categoryColors.forEach { (category, color) ->
                            LegendItem(
                                modifier = Modifier.fillMaxHeight(),
                                color = color,
                                content = { AllocationLegendItem(category)(this, currentComposer, 0) },
                            )
                        }
                    }
                }
            } else {
                // A success with no categories looks the same as an error.
                placeholder()
            }
        }

        is NetworkDataState.Error -> {
            placeholder()
        }

        else -> {
        }
    }
}
