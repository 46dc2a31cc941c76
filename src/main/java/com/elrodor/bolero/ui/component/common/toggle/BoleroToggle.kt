/*
 * Draws a row of text labels with a 2dp bar under the selected one, laid out by hand so the bar
 * can be sized from the measured labels. BoleroToggle measures the labels first and passes their
 * widths to the indicator modifier. It then sums their widths and heights for its own size and
 * hands the placeables to TabsLambda for placement; BoleroToggleDivider is the bar itself.
 */
package com.elrodor.bolero.ui.component.common.toggle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.jvm.internal.Ref
import ui.tabs.IndicatorModifier
import ui.tabs.TabRowContent
import ui.tabs.TabsLambda

@Composable
fun BoleroToggle(
    modifier: Modifier = Modifier,
    items: List<String>,
    selected: Int,
    onSelected: (Int) -> Unit,
) {
    SubcomposeLayout(
        modifier = modifier
            .wrapContentSize(Alignment.CenterStart)
            .selectableGroup()
            .semantics(mergeDescendants = false) {
                // Reports the group to accessibility as one row with one column per item.
                collectionInfo = CollectionInfo(rowCount = 1, columnCount = items.size)
            },
    ) { constraints ->
        // The labels (TabRowContent: a tap selects its index) side by side, 12dp apart, and the
        // divider under them as the indicator, sized and moved to the selected label.
        val gap = 12.dp
        // Held in a Ref so the same height holder, filled in below, is passed into TabsLambda.
        val layoutHeight = Ref.IntRef()
        val tabPlaceables = ArrayList(subcompose("tabs", TabRowContent(items, selected, onSelected)).map { it.measure(constraints) })
        val indicatorPlaceable = subcompose("indicator") {
            // Measured after the labels because the indicator modifier needs their widths,
            // converted to dp, and the gap as a dp float.
            BoleroToggleDivider(modifier = IndicatorModifier(ArrayList(tabPlaceables.map { it.width.toDp() }), selected, gap.value)(Modifier))
        }.first().measure(constraints)
        tabPlaceables.forEach { layoutHeight.element = layoutHeight.element.coerceAtLeast(it.height) }
        layoutHeight.element += indicatorPlaceable.height
        // Width is the labels' widths plus one gap between each neighbouring pair: three labels of
        // 40, 50 and 60px with a 24px gap give 48 + 150 = 198px; coerceAtLeast keeps an empty list
        // from counting a negative gap.
        layout(
            width = gap.roundToPx() * (tabPlaceables.size - 1).coerceAtLeast(0) + tabPlaceables.sumOf { it.width },
            height = layoutHeight.element,
            placementBlock = TabsLambda(tabPlaceables, indicatorPlaceable, layoutHeight, this, gap.value),
        )
    }

}

/**
 * The 8dp top padding is part of the measured height, so 10dp is added under the tallest label.
 */
@Composable
fun BoleroToggleDivider(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.padding(top = 8.dp).height(2.dp).background(BoleroTheme.colors.primary, RectangleShape)
    )
}
