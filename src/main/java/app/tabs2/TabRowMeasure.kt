/*
 * Measure policy for a SubcomposeLayout tab row. Each pass first measures the tabs at their
 * natural widths. When there is spare room, it recomposes them either at an equal share of the
 * padded width or with added side padding. It then measures the tab indicator, a bottom indicator
 * and a pill-shaped background against the resulting tab widths, and places everything in a fixed
 * stacking order, with the tabs side by side from the left edge.
 */
package app.tabs2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.groups.tab.TabIndicatorIcon
import kotlin.math.max
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.currentComposer

internal class TabRowMeasure(
    private val boxConstraints: BoxWithConstraintsScope,
    private val contentPadding: PaddingValues,
    private val scrollable: Boolean,
    private val items: List<Any>,
    private val selectedIndex: Int,
    private val fillWidth: Boolean,
    private val showIndicator: Boolean,
    private val onTabSelected: (index: Int) -> Unit,
    private val backgroundColor: Color,
    private val showBottomIndicator: Boolean,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    override fun invoke(
        subcomposeMeasureScope: SubcomposeMeasureScope,
        constraints: Constraints,
    ): MeasureResult {
        // Padding is resolved as left-to-right whatever the real layout direction is, so only the
        // sum of the left and right padding matters here.
        val layoutDirection = LayoutDirection.Ltr

        // Width available for the tabs once the horizontal content padding is removed
        val maxVisibleWidth = with(subcomposeMeasureScope) {
            (
                boxConstraints.maxWidth - contentPadding.calculateLeftPadding(
                    layoutDirection,
                ) - contentPadding.calculateRightPadding(
                    layoutDirection,
                )
                ).roundToPx()
        }
        // An empty list makes maxOf throw, so at least one tab is required for measuring to
        // succeed.
        val longest = { placeables: List<Placeable> ->
            placeables.maxOf { it.width }
        }

        var layoutHeight = 0

        // Returns an equal width per tab only when every tab could be widened to the widest one
        // and still fit. For example, with maxVisibleWidth 1000, four tabs and a widest tab of
        // 200, 800 < 1000 gives 250 px each; otherwise the result is null.
        val targetTabSize = { placeables: List<Placeable> ->
            val longestPlacable = longest(placeables)
            val minimumWidth = longestPlacable * placeables.size
            if (minimumWidth < maxVisibleWidth) {
                maxVisibleWidth / placeables.size
            } else {
                null
            }
        }

        // This first measurement at natural size decides which spreading strategy runs below.
        var tabPlaceables = subcomposeMeasureScope.subcompose("tabs") {
            PlainTabRowContent(
                items,
                selectedIndex,
                fillWidth,
                showIndicator,
                onTabSelected,
            ).invoke(currentComposer, 0)
        }.map { it.measure(constraints) }

        // layoutWidth and layoutHeight keep these natural-size values even when the tabs are
        // recomposed below.
        var layoutWidth = tabPlaceables.sumOf { it.width }
        tabPlaceables.forEach {
            layoutHeight = layoutHeight.coerceAtLeast(it.height)
        }

        targetTabSize(tabPlaceables)?.let {
            val sizedTabPlaceable = subcomposeMeasureScope.subcompose("spread_tabs") {
                AvailableSheetContent(
                    items,
                    subcomposeMeasureScope,
                    it,
                    selectedIndex,
                    fillWidth,
                    showIndicator,
                    onTabSelected,
                ).invoke(currentComposer, 0)
            }.map { it.measure(constraints) }

            tabPlaceables = sizedTabPlaceable
        } ?: run {
            // This path is reached when equal widths would not fit, so the free space is split as
            // padding on both sides of each tab instead. For example, tabs of 400, 100 and 100 in
            // 1000 px give (1000 - 600) / 3 / 2 = 66 px per side, and integer division drops the
            // remainder.
            val paddedTabsPlaceable = {
                val targetPadding = (maxVisibleWidth - layoutWidth) / tabPlaceables.size / 2
                subcomposeMeasureScope.subcompose("spread_tabs") {
                    PaddedTabRowContent(
                        items,
                        subcomposeMeasureScope,
                        targetPadding,
                        selectedIndex,
                        fillWidth,
                        showIndicator,
                        onTabSelected,
                    ).invoke(currentComposer, 0)
                }.map { it.measure(constraints) }
            }

            // When the natural widths already fill or exceed the space, the first measurement is
            // kept and the row becomes wider than maxVisibleWidth.
            if (layoutWidth < maxVisibleWidth) {
                tabPlaceables = paddedTabsPlaceable()
            }
        }

        // The row is never narrower than the visible width, so the background spans the whole
        // width even when the tabs fall short of it.
        layoutWidth = max(layoutWidth, maxVisibleWidth)

        val indicatorPlaceable = subcomposeMeasureScope.subcompose("indicator") {
            TabIndicatorLambda(
                tabWidths = Ref.ObjectRef<List<Placeable>>().apply { element = tabPlaceables },
                selectedIndex = selectedIndex,
                measureScope = subcomposeMeasureScope,
                indicatorWidthPx = Ref.IntRef().apply { element = layoutHeight },
            )()
        }.first().measure(constraints)

        val bottomIndicatorPlaceable = subcomposeMeasureScope.subcompose("bottom_indicator") {
            TabIndicatorIcon(
                modifier = Modifier.composed {
                    // The modifier reads tabPlaceables while this slot is composed, which is after
                    // any reassignment above, so it gets the final tab widths in dp.
                    with(TabIndicatorModifier(
                        tabWidthList = tabPlaceables.map {
                            with(subcomposeMeasureScope) {
                                it.width.toDp()
                            }
                        },
                        selectedTabIndex = selectedIndex,
                    )) { this@composed.invoke() }
                },
            )
        }.first().measure(constraints)

        val backgroundPlaceable = subcomposeMeasureScope.subcompose("background") {
            Box(
                modifier = Modifier
                    .background(backgroundColor, CircleShape)
                    .size(
                        with(subcomposeMeasureScope) { layoutWidth.toDp() },
                        with(subcomposeMeasureScope) { layoutHeight.toDp() },
                    ),
            )
        }.first().measure(constraints)

        // A scrollable row reserves a 4 dp gap plus the bottom indicator's height below the tabs;
        // otherwise the row is exactly as tall as the tallest tab from the first measurement.
        val height = if (scrollable) {
            with(subcomposeMeasureScope) { 4.dp.roundToPx() } + layoutHeight + bottomIndicatorPlaceable.height
        } else {
            layoutHeight
        }

        return subcomposeMeasureScope.layout(layoutWidth, height) {
            // Placement order sets drawing order, so the background goes first, then the
            // indicators, and the tabs are drawn on top.
            if (showBottomIndicator) {
                backgroundPlaceable.place(0, 0)
            }

            indicatorPlaceable.place(0, 0)

            if (scrollable) {
                bottomIndicatorPlaceable.place(0, height - bottomIndicatorPlaceable.height)
            }

            // Tabs start at x 0 rather than at the content padding and follow each other with no
            // gap.
            var left = 0
            tabPlaceables.forEach { tabPlaceable ->
                tabPlaceable.placeRelative(left, 0)
                left += tabPlaceable.width
            }
        }
    }
}
