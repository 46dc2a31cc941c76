/*
 * Picks the portfolio rows to draw, ranks them, and passes a treemap tree plus the leftover rows
 * to HeatmapTreemapContent under a squarified measurer. Each derived value is remembered on its
 * inputs, so it is rebuilt only when rows or parameters change.
 */
package com.elrodor.bolero.ui.component.common.heatmap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import by.renvetor.treemapchart.compose.LocalTreemapChartMeasurer
import by.renvetor.treemapchart.core.measure.squarified.SquarifiedMeasurer
import by.renvetor.treemapchart.core.tree.tree
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse

@Composable
fun BoleroHeatmapComponent(
    modifier: Modifier,
    data: PortfolioPositionsResponse,
    isCurrency: Boolean,
    maxItemsCount: Int = Int.MAX_VALUE,
    onItemClick: ((PortfolioPositionsResponse.Row) -> Unit)? = null,
) {
    val rows = data.rows
    // Keeps shares and ETFs with a symbol, not offline and with a positive share. The value
    // ordering settles ties in the later sharePct sort, because sorting is stable.
    val rowsDisplayed = remember(rows.value) {
        rows.value
            .sortedByDescending { it.value.value }
            .filterNot {
                it.symbol.isNullOrBlank() || it.offline.value == true
            }
            .filter { SecurityType.fromValue(it.securityType) in listOf(SecurityType.SHARE, SecurityType.ETF) }
            .filter { it.sharePct.value > 0.0 }
    }
    // Every row that is not displayed; the extra node below depends on this set.
    val rowsRemoved = remember(rows.value, rowsDisplayed) {
        rows.value.subtract(rowsDisplayed.toSet())
    }
    val totalPercentDisplayed = remember(rowsDisplayed) {
        rowsDisplayed.sumOf { row ->
            row.sharePct.value
        }
    }
    val tree = remember(rowsDisplayed, rowsRemoved, isCurrency, maxItemsCount) {
        // With isCurrency, one slot is kept for the extra node: maxItemsCount 5 takes 4 rows and
        // adds a null node. maxItemsCount must then be at least 1, since take rejects a negative
        // count.
        val dataItemsCount = if (isCurrency) {
            maxItemsCount - 1
        } else {
            maxItemsCount
        }
        val items = rowsDisplayed.sortedByDescending { it.sharePct.value }.take(dataItemsCount)
        // The first item becomes the root value; an empty list gives a null root.
        tree<PortfolioPositionsResponse.Row?>(items.firstOrNull()) {
            items.forEach { node(it) }
            // Extra node for the remaining positions
            if (isCurrency && (items.size == dataItemsCount || rowsRemoved.isNotEmpty())) {
                // Added when the list hit its limit or rows were filtered out, so hidden positions
                // still get a node.
                node(null)
            }
        }
    }
    CompositionLocalProvider(
        LocalTreemapChartMeasurer provides SquarifiedMeasurer(),
    ) {
        HeatmapTreemapContent(
            data = tree,
            modifier = modifier,
            rows = rowsDisplayed,
            rowsRemoved = rowsRemoved,
            isCurrency = isCurrency,
            totalPercentDisplayed = totalPercentDisplayed,
            onItemClick = onItemClick,
        )
    }
}
