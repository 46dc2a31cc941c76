/*
 * Draws the row below the insights pager: a back action, a page indicator and a forward action.
 * All three read the pager state passed in by HotspotInsightsPageContent, so what they show
 * follows the current page. Clicks go to action objects built from the same scope and pager state.
 * The page count comes from the size of the success state's list, which is the list the pager
 * shows.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.pager.pagerIndicator
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.CoroutineScope

// Previous/next buttons around the page indicator, shown in the sticky bottom of the insights pager.
internal class PagerNavigationContent(
    private val pagerState: PagerState,
    private val successState: NetworkDataState.Success<*>,
    private val scope: CoroutineScope,
) {
    /**
     * Reading pagerState.currentPage here makes the row recompose, and both fades retarget, on
     * every page change.
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back button fades out on the first page.
            val alpha by animateFloatAsState(
                targetValue = if (pagerState.currentPage == 0) 0f else 1f,
                label = "alpha"
            )
            // The fade only changes opacity, so the button keeps its width and the indicator stays
            // in the same place.
            BoleroAction(
                modifier = Modifier.alpha(alpha),
                type = BoleroActionType.Icon(
                    iconRes = R.drawable.ic_arrow_back,
                    labelRes = R.string.common_contentdescription_previous,
                ),
                onClick = InsightsNavigationAction(
                    scope = scope,
                    direction = 0,
                    pagerState = pagerState
                ),
                backgroundColor = BoleroTheme.colors.actionBackground
            )

            // The dot count is the same list size that sets the pager's page count, so each dot
            // matches one page.
            pagerIndicator(
                null,
                pagerState,
                (successState.data as List<*>).size,
            )

            // The forward button fades out on the last page.
            val alphaForward by animateFloatAsState(
                targetValue = if (pagerState.currentPage == (successState.data as List<*>).size - 1) 0f else 1f,
                label = "alpha"
            )
            // The last index is size minus one. With 3 insights the forward action fades out on
            // page 2. With an empty list the target compares against -1, so it stays fully
            // visible.
            BoleroAction(
                modifier = Modifier.alpha(alphaForward),
                type = BoleroActionType.Icon(
                    iconRes = R.drawable.ic_arrow_forward,
                    labelRes = R.string.common_contentdescription_next,
                ),
                onClick = InsightsDialogAction(
                    scope = scope,
                    pagerState = pagerState,
                    successState = successState,
                    direction = 0
                ),
                backgroundColor = BoleroTheme.colors.actionBackground
            )
        }
    }
}
