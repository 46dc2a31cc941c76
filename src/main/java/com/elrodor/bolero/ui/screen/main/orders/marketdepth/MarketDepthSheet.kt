/*
 * Shows the market depth (order book) of one instrument notation inside a slide-in sheet. When the
 * view model is first composed, it reports the screen view to analytics and asks the view model to
 * fetch depth for the notation. The sheet then renders loading, error, empty or chart content from
 * the view model's state. The chart view adds a close button that dismisses the dialog, as the
 * header close does. A second overload without the annotation takes an explicit composer and
 * forwards into the composable one; the file-level suppression lets it reach the runtime's
 * non-public invokeComposable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.orders.marketdepth

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.orderbook.OrderBookChartComponent
import kotlinx.collections.immutable.toImmutableList
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * Shown when a successful fetch returns no rows, so an empty book reads as "nothing recent" rather
 * than as a failure.
 */
@Composable
fun MarketDepthEmptyState() {
    showEmptyState(
        modifier = Modifier.padding(start = 32.dp, top = 16.dp, bottom = 24.dp, end = 32.dp),
        type = BoleroEmptyStateComponentType.Default(
            illustration = R.drawable.ic_right_and_left,
            title = stringResource(R.string.label_no_recent_orderbook_title),
            description = AnnotatedString(stringResource(R.string.label_no_recent_orderbook_description)),
        )
    )
}

@Composable
fun MarketDepthSheet(
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    iwNotation: String,
    viewModel: MarketDepthViewModel = hiltViewModel(),
) {
    // Keyed on the view model instance, so recomposition does not repeat tracking or fetching;
    // only a different view model instance restarts the effect.
    LaunchedEffect(viewModel) {
        // The screen event carries the notation as an item-name parameter, so analytics can tell
        // which instrument's depth was opened.
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackOrderMarketDepthScreen(
                "order_market-depth",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                    AnalyticsScreenParameters.OrderItemNameParameter(iwNotation)
                )
            )
        )
        viewModel.fetchMarketDepth(iwNotation)
    }
    BoleroSlideInContent(
        title = stringResource(id = R.string.title_orderbook),
        onCloseButtonClicked = { dialog.dismiss() },
    ) {
        // Every state other than Success or Error, such as the time before the fetch answers,
        // falls through to the loading indicator.
        when (val state = viewModel.marketDepthState.value) {
            is NetworkDataState.Success -> {
                // Emptiness is judged on rows, while the chart below draws derivedRows; a null or
                // empty rows list shows the empty state even though the fetch succeeded.
                if (state.data.rows.value.isNullOrEmpty()) {
                    MarketDepthEmptyState()
                } else {
                    Column {
                        OrderBookChartComponent(
                            dataList = state.data.derivedRows.value.toImmutableList(),
                            maxSize = null,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Only the chart branch gets this footer button; the empty, error and
                        // loading states rely on the header close alone.
                        MarketDepthActionButton(
                            onClose = { dialog.dismiss() },
                        )
                    }
                }
            }

            is NetworkDataState.Error -> showErrorStateComponent(
                error = state.error,
                modifier = Modifier.padding(16.dp),
            )

            else -> loadingState(modifier = Modifier.padding(16.dp))
        }
    }
}

@Composable
fun MarketDepthActionButton(onClose: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        BoleroAction(
            onClick = { onClose() },
            type = BoleroActionType.Text(stringResource(R.string.label_close))
        )
    }
}

/**
 * The sheet as compiled callers run it, with the composer and the changed flags last; a null view
 * model means the default one. It runs the composable in that composer.
 */
fun MarketDepthSheet(
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    iwNotation: String,
    viewModel: MarketDepthViewModel?,
    composer: Composer,
    changed: Int,
) = invokeComposable(composer) {
    // With three arguments, overload resolution picks the composable version, whose default
    // parameter fetches the view model through hiltViewModel.
    if (viewModel == null) MarketDepthSheet(dialog, controls, iwNotation) else MarketDepthSheet(dialog, controls, iwNotation, viewModel)
}
