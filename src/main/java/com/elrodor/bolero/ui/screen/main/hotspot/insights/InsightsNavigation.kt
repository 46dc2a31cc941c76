package com.elrodor.bolero.ui.screen.main.hotspot.insights

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.elrodor.bolero.ui.component.common.button.BoleroAction as ThemedAction
import com.elrodor.bolero.ui.component.common.pager.pagerIndicator as themedPagerIndicator
import com.elrodor.bolero.ui.component.layout.header.hotspot.BoleroHotspotHeader as SummaryHeader

// The forms in which the insights screen and its pager navigation call shared components.

/** An action drawn on a round background of [backgroundColor]. */
@Composable
internal fun BoleroAction(
    modifier: Modifier = Modifier,
    type: BoleroActionType,
    onClick: () -> Unit,
    backgroundColor: Color,
) = ThemedAction(
    modifier = modifier.background(color = backgroundColor, shape = CircleShape),
    type = type,
    onClick = onClick,
)

/** The page indicator, where a null [modifier] stands for the plain one. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun pagerIndicator(modifier: Modifier?, pagerState: PagerState, pages: Int) =
    themedPagerIndicator(modifier ?: Modifier, pagerState, pages)

/** The header of the security's summary; null shows its placeholder. */
@Composable
internal fun BoleroHotspotHeader(data: HotspotSummaryResponse?) = SummaryHeader(response = data)

/** The loaded value of a state holder of network data, or null while it is loading or failed. */
internal fun <T> State<NetworkDataState<T>>.asSuccess(): NetworkDataState.Success<T>? = value.asSuccess()

/** Goes back one page, no further than the first one. [direction] is the
 * decompiled lambda's case number (0, its only case). */
@OptIn(ExperimentalFoundationApi::class)
internal class InsightsNavigationAction(
    private val scope: CoroutineScope,
    private val direction: Int,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(maxOf(pagerState.currentPage - 1, 0)) }
    }
}

/** Goes forward one page, no further than the last insight of [successState]. [direction] as
 * in [InsightsNavigationAction]. */
@OptIn(ExperimentalFoundationApi::class)
internal class InsightsDialogAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val successState: NetworkDataState.Success<*>,
    private val direction: Int,
) : () -> Unit {
    override fun invoke() {
        val last = (successState.data as List<*>).size - 1
        scope.launch { pagerState.animateScrollToPage(minOf(pagerState.currentPage + 1, last).coerceAtLeast(0)) }
    }
}
