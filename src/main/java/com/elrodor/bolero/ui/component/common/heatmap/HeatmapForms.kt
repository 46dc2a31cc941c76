@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.heatmap

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import by.renvetor.treemapchart.compose.TreemapChart
import by.renvetor.treemapchart.core.tree.Tree
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.AutoResizeTextProperties
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import com.elrodor.bolero.ui.component.common.input.InputIcon

/*
 * The pieces the heatmap cells use: the position fields under their compiled names, the cell
 * content of the treemap, the value slide and the "other" cell's description.
 */

/** A position's share of the portfolio, which sizes its cell. */
internal val PortfolioPositionsResponse.Row.s get() = sharePct

/** A position's daily change in percent, which colours its cell. */
internal val PortfolioPositionsResponse.Row.t get() = dailyChangePct

/** A position's symbol, the cell's label. */
internal val PortfolioPositionsResponse.Row.g get() = symbol

/**
 * The treemap of [data]: a cell per shown row, sized on the log scale of the shares, and the
 * "other" cell (a null item) counting [rowsRemoved] when [isCurrency] keeps a slot for it.
 */
@Composable
internal fun HeatmapTreemapContent(
    modifier: Modifier,
    data: Tree<PortfolioPositionsResponse.Row?>,
    rows: List<PortfolioPositionsResponse.Row>,
    rowsRemoved: Set<PortfolioPositionsResponse.Row>,
    isCurrency: Boolean,
    totalPercentDisplayed: Double,
    onItemClick: ((PortfolioPositionsResponse.Row) -> Unit)?,
) {
    val scale = remember(rows, rowsRemoved, isCurrency, totalPercentDisplayed) {
        HeatmapLogScale(rows, rowsRemoved, isCurrency, totalPercentDisplayed)
    }
    TreemapChart(data, scale, modifier) { row ->
        if (row != null) {
            BoleroHeatmapItemComponent(Modifier, row, onItemClick)
        } else {
            BoleroHeatmapOtherComponent(Modifier, rowsRemoved.size)
        }
    }
}

/** The value slides in from below when it rises (or stays) and from above when it falls. */
internal fun sliderAnimationSpec(up: Boolean): ContentTransform =
    (slideInVertically { height -> if (up) height else -height } + fadeIn()) togetherWith
        (slideOutVertically { height -> if (up) -height else height } + fadeOut())

/** The cell's daily change, in percent with its sign, in [valueColor]. */
@Composable
internal fun HeatmapValueContent(change: Pair<Double, Double>, valueColor: Color) {
    Text(
        text = AmountFormatter.formatPercentage(amount = change.first, significant = true),
        style = BoleroTheme.typography.bolero.SmallBold.copy(color = valueColor),
        autoResizeProperties = AutoResizeTextProperties(minFontSize = 12.sp, stepGranularity = 2.sp),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** [AutoResizeTextProperties] with the smallest size and the step under the names the cells use. */
internal fun AutoResizeTextProperties(minFontSize: TextUnit, stepGranularity: TextUnit): AutoResizeTextProperties =
    AutoResizeTextProperties(minFontSize.packedValue, stepGranularity.packedValue)

/** A percentage with its sign shown when [significant]. */
internal fun AmountFormatter.formatPercentage(amount: Number, significant: Boolean): String =
    formatPercentage(amount, showPlus = significant)

/** The "other" cell read out as the number of positions it holds. */
internal fun SemanticsPropertyReceiver.navItemSemantics(resources: BoleroResources, count: Int) {
    contentDescription = resources.getString(R.string.heatmap_other_positions, count)
}

/** The "other" cell with its count named [size]. */
@Composable
internal fun BoleroHeatmapOtherComponent(size: Int, modifier: Modifier) =
    BoleroHeatmapOtherComponent(modifier = modifier, withValues = size)

/** The input's icon, which the heatmap lambda stores as [size]. */
@Composable
internal fun InputIcon(size: Int, colors: DalveZaFieldColors) = InputIcon(icon = size, colors = colors)
