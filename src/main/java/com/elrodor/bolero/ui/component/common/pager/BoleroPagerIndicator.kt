/*
 * Draws a centered row of 8dp circular dots, one per page, with the selected page's dot in the
 * theme's selected colour. Two public entry points work out the selected index in different ways.
 * For a LazyListState it is the first visible item; for a PagerState it is the current page. Both
 * pass that index to the same private row.
 */
package com.elrodor.bolero.ui.component.common.pager

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Indicator for [LazyListState], the first visible item is considered as the selected page
 */
@Composable
fun lazyPagerIndicator(modifier: Modifier, pagerState: LazyListState, pages: Int) {
    // derivedStateOf makes this composable recompose only when the first visible index changes,
    // not on every scroll offset change.
    val selectedPage by remember {
        derivedStateOf {
            pagerState.firstVisibleItemIndex
        }
    }
    indicatorRow(modifier, selectedPage, pages)
}

/**
 * Indicator for a pager driven by [PagerState]
 */
@Composable
fun pagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    pages: Int,
) {
    // currentPage switches to the next page during a swipe, and the indicator follows it.
    val selectedPage by remember { derivedStateOf { pagerState.currentPage } }
    indicatorRow(modifier, selectedPage, pages)
}

@Composable
private fun indicatorDot(
    selected: Boolean,
) {
    val indicatorColor = if (selected) {
        BoleroTheme.getColors().selectedIndicator
    } else {
        BoleroTheme.getColors().unselectedIndicator
    }

    // When selection moves, the old and new dots cross-fade their colours with a default tween
    // rather than switching at once.
    val animatedColor by animateColorAsState(
        targetValue = indicatorColor,
        animationSpec = tween(),
        label = "indicator-color",
    )

    Box(
        modifier = Modifier
            .size(8.dp)
            .clip(CircleShape)
            .background(animatedColor),
    )
}

@Composable
private fun indicatorRow(modifier: Modifier, selectedPage: Int, pages: Int) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ) {
        // Draws one dot per page. For example, with pages = 3 and selectedPage = 1, only the
        // middle dot is selected. If pages is 0 the row is empty, and if selectedPage is out of
        // range no dot is highlighted.
        repeat(pages) { currentPage ->
            indicatorDot(currentPage == selectedPage)
        }
    }
}
