/*
 * Draws the pager controls row for the contracts overview steps: a back arrow, a page indicator
 * and a forward arrow, centered with 24dp gaps between them. Each arrow fades through an animated
 * alpha driven by pagerState.currentPage. A tap launches animateToPreviousPage or
 * animateToNextPage in the caller-supplied scope with the same pagerState and documents. This code
 * uses the documents list only for its size and otherwise passes it through to those helpers.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview.steps

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.pager.pagerIndicator
import com.elrodor.bolero.ui.theme.BoleroTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.StickyBottomBarContent(
    pagerState: PagerState,
    documents: List<Any>,
    scope: CoroutineScope,
) {
    // Because the arrows fade out instead of leaving the layout, the indicator keeps its centered
    // position on every page.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Hidden (but still taking space) on the first page
        BoleroAction(
            modifier = Modifier.alpha(
                animateFloatAsState(if (pagerState.currentPage == 0) 0f else 1f, label = "alpha").value,
            ),
            type = BoleroActionType.Icon(R.drawable.ic_arrow_left, null),
            color = BoleroTheme.colors.action,
            onClick = {
                scope.launch {
                    // onClick is not a coroutine, so the page change is launched in the scope
                    // passed in by the caller.
                    animateToPreviousPage(pagerState, documents)
                }
            },
        )
        // The indicator shows one entry per document. With a single document both arrows stay
        // hidden, since page 0 is then both the first and the last page.
        pagerIndicator(Modifier, pagerState, documents.size)
        // Hidden (but still taking space) on the last page
        BoleroAction(
            modifier = Modifier.alpha(
                animateFloatAsState(
                    if (pagerState.currentPage == documents.size - 1) 0f else 1f,
                    label = "alpha",
                ).value,
            ),
            type = BoleroActionType.Icon(R.drawable.ic_arrow_right, null),
            color = BoleroTheme.colors.action,
            onClick = {
                scope.launch {
                    animateToNextPage(pagerState, documents)
                }
            },
        )
    }
}
