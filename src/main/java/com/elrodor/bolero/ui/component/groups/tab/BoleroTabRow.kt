/*
 * Public entry points for a horizontally scrollable tab row. Every overload ends in the full
 * TabRow, which remembers a scroll state, fills the available width and passes every setting on to
 * ScrollableTabRowContent. The JVM-named overload turns a null modifier or padding into the
 * defaults. It also rebuilds the Color from its packed bits with toULong, so a value taken with
 * value.toLong() comes back unchanged. The row stores no selection: the caller holds the selected
 * index and updates it when onTabSelected fires.
 */
package com.elrodor.bolero.ui.component.groups.tab

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The selected index and the Int passed to onTabSelected are positions in items. All other
 * settings are forwarded unchanged.
 */
@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    enabled: Boolean = true,
    highlightSelection: Boolean = true,
    includeDivider: Boolean = true,
    equalWidth: Boolean = true,
    indicatorDefaultColor: Color = BoleroTheme.colors.indicator,
    items: List<BoleroTabItem>,
    selected: Int,
    onTabSelected: (Int) -> Unit,
) {
    // The scroll state is remembered here, so the scroll offset lasts across recompositions when
    // selected or items change.
    val scrollState = rememberScrollState()
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(1f),
    ) {
        ScrollableTabRowContent(
            modifier = Modifier.fillMaxWidth(1f),
            scrollState = scrollState,
            contentPadding = contentPadding,
            items = items,
            enabled = enabled,
            selected = selected,
            equalWidth = equalWidth,
            includeDivider = includeDivider,
            onTabSelected = onTabSelected,
            indicatorDefaultColor = indicatorDefaultColor,
            highlightSelection = highlightSelection
        )
    }
}

/** [TabRow] with the items as [tabItems] and selection changes reported to [onSelectionChanged]. */
@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    tabItems: List<BoleroTabItem>,
    selected: Int,
    onSelectionChanged: (Int) -> Unit,
) {
    // Only modifier, padding, items, selection and callback are forwarded. enabled,
    // highlightSelection, includeDivider and equalWidth therefore stay true, and the indicator
    // keeps the theme's indicator color.
    TabRow(modifier = modifier, contentPadding = contentPadding, items = tabItems, selected = selected, onTabSelected = onSelectionChanged)
}

/**
 * [TabRow] for the Java callers, which can't name it (its Color parameter mangles the JVM name): on
 * the JVM this is `TabRow`, with [indicatorDefaultColor] as the Color's packed value and a null
 * [modifier] or [contentPadding] standing for the default.
 */
@JvmName("TabRow")
@Composable
fun tabRowOfJava(
    modifier: Modifier? = Modifier,
    contentPadding: PaddingValues? = PaddingValues(0.dp),
    enabled: Boolean = true,
    highlightSelection: Boolean = true,
    includeDivider: Boolean = true,
    equalWidth: Boolean = true,
    indicatorDefaultColor: Long = BoleroTheme.colors.indicator.value.toLong(),
    items: List<BoleroTabItem>,
    selected: Int,
    onTabSelected: (Int) -> Unit,
) = TabRow(
    modifier = modifier ?: Modifier,
    contentPadding = contentPadding ?: PaddingValues(0.dp),
    enabled = enabled,
    highlightSelection = highlightSelection,
    includeDivider = includeDivider,
    equalWidth = equalWidth,
    indicatorDefaultColor = Color(indicatorDefaultColor.toULong()),
    items = items,
    selected = selected,
    onTabSelected = onTabSelected,
)
