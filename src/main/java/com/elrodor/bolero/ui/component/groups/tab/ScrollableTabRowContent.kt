package com.elrodor.bolero.ui.component.groups.tab

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.layout.header.LocalHeaderColors
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The row of [TabRow]: the tabs side by side, scrolling sideways when they don't fit, each with a
 * 2dp indicator under it (the accent colour under the selected tab, on a header the header's title
 * colour; [indicatorDefaultColor] under the others), and a 1dp divider under the row when [includeDivider]. With [equalWidth] the tabs
 * share the available width, none narrower than its own content. A disabled row ignores taps.
 */
@Composable
internal fun BoxWithConstraintsScope.ScrollableTabRowContent(
    modifier: Modifier,
    scrollState: ScrollState,
    contentPadding: PaddingValues,
    items: List<BoleroTabItem>,
    enabled: Boolean,
    selected: Int,
    equalWidth: Boolean,
    includeDivider: Boolean,
    onTabSelected: (Int) -> Unit,
    indicatorDefaultColor: Color,
    highlightSelection: Boolean,
) {
    val layoutDirection = LocalLayoutDirection.current
    val available = maxWidth - contentPadding.calculateStartPadding(layoutDirection) -
        contentPadding.calculateEndPadding(layoutDirection)
    val tabWidth = if (equalWidth && items.isNotEmpty()) available / items.size else null
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .horizontalScroll(scrollState)
                .padding(contentPadding),
        ) {
            items.forEachIndexed { index, item ->
                val widthModifier = if (tabWidth != null) Modifier.widthIn(min = tabWidth).width(IntrinsicSize.Max) else Modifier.width(IntrinsicSize.Max)
                Column(modifier = widthModifier) {
                    Tab(
                        modifier = Modifier.fillMaxWidth(),
                        selected = index == selected,
                        highlight = highlightSelection,
                        error = false,
                        text = item.label,
                        count = item.count.value,
                        warning = item.warning.value,
                        contentDescription = item.contentDescription.value,
                        onClick = { if (enabled) onTabSelected(index) },
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .background(if (index == selected) LocalHeaderColors.current?.titleColor ?: BoleroTheme.colors.accent else indicatorDefaultColor),
                    )
                }
            }
        }
        if (includeDivider) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(BoleroTheme.colors.outline),
            )
        }
    }
}
