/*
 * Renders the IPO detail page and starts loading its data. On the first composition for a view
 * model, the screen records an analytics view. It also launches a detail request in the view
 * model's scope, and each result replaces ipoDetailState. The body, header and sticky bottom bar
 * then read that shared state. Scrolling to the end of the body sets the view model's
 * showOrderSheet flag, and the screen reads that flag back so the same arrival does not trigger it
 * again.
 */
package com.elrodor.bolero.ui.screen.main.ipo.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.message.ContextualMessage
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyBottomBar
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeNavigationAction
import kotlinx.coroutines.launch
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun IpoDetailScreen(
    controls: ScreenControls,
    model: IpoDetailViewModel,
    iwNotation: String,
) {
    val hasOrderPermission by model.hasOrderPermission.collectAsState()
    val scrollState = rememberScrollState()

    // True only while the order sheet is hidden and the body is scrolled to its bottom. When the
    // content fits on screen, value and maxValue are both 0, so this is true at once and the sheet
    // opens without any scrolling.
    val scrollReachedEnd = remember {
        derivedStateOf {
            !model.showOrderSheet.value && scrollState.value >= scrollState.maxValue
        }
    }

    // The effect exists only while the flag is true. Setting showOrderSheet makes the flag false
    // again, which removes the effect. So it fires once per arrival at the end, and again only
    // after the sheet is hidden and the end is reached anew.
    if (scrollReachedEnd.value) {
        LaunchedEffect(Unit) {
            model.showOrderSheet.value = true
        }
    }

    // Keyed on the model, so tracking and the request run once per view model and not on every
    // recomposition.
    LaunchedEffect(model) {
        val parameters = arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
            AnalyticsScreenParameters.IpoItemNameParameter(
                iwNotation,
            ),
        )

        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackIpoDetailScreen("ipo_detail", parameters),
        )
        // Cancelling the previous job keeps an older request from writing its results over a newer
        // one.
        model.ipoDetailJob?.cancel()
        // Launched in viewModelScope and not in the effect's scope, so the request keeps running
        // if the screen leaves composition, and it ends only with the view model.
        model.ipoDetailJob = model.viewModelScope.launch {
            model.ipoProvider.requestDetail(iwNotation) {
                model.ipoDetailState.value = it
            }
        }
    }

    BoleroScaffold(
        topBar = {
            IpoDetailHeader(controls)
        },
        content = {
            IpoDetailBodyContent(it, model, scrollState, controls, model.showOrderSheet, iwNotation)
        },
    )
}

@Composable
fun IpoDetailStickyBottom(
    modifier: Modifier,
    scrollState: ScrollState,
    model: IpoDetailViewModel,
    pincodeNavigation: PincodeNavigationAction,
) {
    StickyBottomBar(
        modifier = modifier,
        scrollState = scrollState,
    ) {
        // The helper returns a function of the bar's content receiver, built from the model and
        // the navigation action. It is invoked at once with this scope.
        IpoDetailStickyBottomLambda(model, pincodeNavigation)(this)
    }
}

@Composable
fun SubscriptionStateMessage(
    modifier: Modifier,
    state: IpoDetailResponse.SubscriptionState,
) {
    // Only OPEN and PEND_BALANCE show a message; these are the two states for which canOrder can
    // be true. Every other state renders nothing.
    when (state) {
        IpoDetailResponse.SubscriptionState.OPEN -> {
            ContextualMessage(
                modifier = modifier,
                message = BoleroMessage.Info(
                    description = stringResource(R.string.ipo_subscription_state_open),
                    title = stringResource(R.string.active_subscription),
                ),
            )
        }

        IpoDetailResponse.SubscriptionState.PEND_BALANCE -> {
            ContextualMessage(
                modifier = modifier,
                message = BoleroMessage.Error(
                    description = stringResource(R.string.ipo_subscription_state_pend_balance),
                    title = stringResource(R.string.insufficient_funds),
                ),
            )
        }

        else -> {}
    }
}

/** Header of the IPO detail: the IPO title with a back action. */
@Composable
fun IpoDetailHeader(controls: ScreenControls) {
    BoleroHeader(
        // IpoDetailTitle's text and style, in the title colour the gradient's header gives.
        content = { Text(text = stringResource(2131821724), style = BoleroTheme.typography.title.copy(color = BoleroHeaderColors.themeColors().titleColor)) },
        onBackButtonClicked = { controls.navController.popBackStack() },
    )
}
