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

/**
 * The same arrows and indicator, with the page change left to the caller: the left arrow calls
 * onPreviousClick and the right arrow onNextClick. Each arrow is hidden, keeping its slot, on the
 * page where it has nowhere to go.
 */
@Composable
fun ColumnScope.StickyBottomBarContent(
    pagerState: PagerState,
    documents: List<Any>,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BoleroAction(
            modifier = Modifier.alpha(
                animateFloatAsState(if (pagerState.currentPage == 0) 0f else 1f, label = "alpha").value,
            ),
            type = BoleroActionType.Icon(R.drawable.ic_arrow_left, null),
            color = BoleroTheme.colors.action,
            onClick = onPreviousClick,
        )
        pagerIndicator(Modifier, pagerState, documents.size)
        BoleroAction(
            modifier = Modifier.alpha(
                animateFloatAsState(
                    if (pagerState.currentPage == documents.size - 1) 0f else 1f,
                    label = "alpha",
                ).value,
            ),
            type = BoleroActionType.Icon(R.drawable.ic_arrow_right, null),
            color = BoleroTheme.colors.action,
            onClick = onNextClick,
        )
    }
}
