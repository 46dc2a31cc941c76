/*
 * Builds the body of a paged option detail screen and returns it as a composable lambda that takes
 * the scaffold's padding. On each composition it picks the detail state at `pageIndex` from the
 * view model's `detailStates` and shows one of three views: the full detail, an error component or
 * a loading component. The full detail is a scrolling column with the description, the price
 * change row, the time of the last price, a flow row of facts, the positions block and a fixed
 * list of label/value rows. A floating button is laid over the column while `showFab` holds true.
 * Because `pageIndex`, `queryState` and `showFab` are read inside the lambda, changing any of them
 * recomposes the body.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceRow
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue as BoleroLabelValueLayout
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentPositionsComponent
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The opt-in covers `FlowRow`, which is marked as experimental layout API. The function itself is
 * not composable, so calling it only builds the lambda. Nothing is read from `viewModel` or the
 * states until Compose runs that lambda, and each run reads the current page index again.
 */
@OptIn(ExperimentalLayoutApi::class)
fun HotspotOptionDetailContent(
    viewModel: HotspotOptionDetailViewModel,
    pageIndex: MutableIntState,
    screenControls: ScreenControls,
    optionId: String,
    queryState: State<String>,
    showFab: State<Boolean>,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    // Detail state of the currently selected page, if any
    val orderDetailState = viewModel.detailStates.values.elementAtOrNull(pageIndex.intValue)
    when (val state = orderDetailState?.value) {
        is NetworkDataState.Success -> {
            // The Success branch requires its payload to be a `HotspotOptionDetailResponse`. Any
            // other payload type makes this cast throw instead of falling through to the other
            // branches.
            val data = state.data as HotspotOptionDetailResponse
            // A `Box` lets the floating button be stacked over the scrolling column and aligned to
            // its bottom centre. The scaffold padding is applied here once, for both children.
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                // The vertical padding comes after `verticalScroll`, so the 24dp gaps scroll with
                // the content rather than staying fixed at the edges.
                Column(
                    Modifier.fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(vertical = 24.dp),
                ) {
                    // A null description is shown as an empty text, and a long one is cut off
                    // after two lines.
                    BoleroText(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = data.description ?: "",
                        style = BoleroTheme.typography.bodyLarge,
                        maxLines = 2,
                    )
                    // The prices are passed as lambdas, so each `.value` is read only when
                    // `PriceDifferenceRow` calls it, not while this column is composed.
                    PriceDifferenceRow(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        infoLabel = stringResource(R.string.hotspot__option_detail_current_header),
                        lastPrice = { data.lastPrice.value },
                        priceChange = { data.dailyChange.value },
                        dailyPctChange = { data.dailyChangePct.value },
                    )
                    // When the time of the last price is null, both the 8dp spacer and the text
                    // are skipped, so no empty gap is left under the price row.
                    val lastPriceFormatted = data.dateLastPrice.value
                    if (lastPriceFormatted != null) {
                        Spacer(Modifier.size(8.dp))
                        // The timestamp goes through `DateFormatter.formatDateTimeWithSeconds` and
                        // is placed as the argument of the format string resource. It is drawn in
                        // the theme's secondary colour.
                        BoleroText(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            text = stringResource(
                                R.string.hotspot_option_detail_last_updated,
                                DateFormatter.formatDateTimeWithSeconds(lastPriceFormatted),
                            ),
                            style = BoleroTheme.typography.bodyMedium.copy(color = BoleroTheme.colors.secondary),
                        )
                    }
                    Spacer(Modifier.size(24.dp))
                    // The items wrap onto new lines when the width runs out, with 16dp between
                    // items and between lines. The `Absolute` arrangement keeps this spacing in
                    // left-to-right order even in a right-to-left layout.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
                        verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
                    ) {
                        // `state` is already known to be a Success here. This cast only adds the
                        // type argument that `OptionDetailFlowRow` expects, and it is not checked
                        // at runtime.
                        OptionDetailFlowRow(state as NetworkDataState.Success<HotspotOptionDetailResponse>)
                    }
                    Spacer(Modifier.size(24.dp))
                    // The selection callback passes `optionId` as the underlying notation and
                    // hands the `queryState` object to `onPositionSelected`. The query is
                    // therefore read when a position is picked, while the third argument here is
                    // the value at composition time.
                    HotspotContentPositionsComponent(
                        screenControls,
                        viewModel.portfolioState,
                        queryState.value,
                        viewModel.iwNotation,
                        { onPositionSelected(optionId, queryState, it) },
                    )
                    // This header is followed by a 16dp gap and then the column of label/value
                    // rows below it.
                    BoleroText(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.hotspot_detail_other_headers),
                        style = BoleroTheme.typography.bodySmall,
                    )
                    Spacer(Modifier.size(16.dp))
                    // Every row below fills the width, lays its label and value side by side, and
                    // sits 16dp from the next row.
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // `BoleroLabelValueLayout` and `BoleroLabelValue` are the same imported
                        // function under two names. This call takes the overload with a composable
                        // `content`, so the row can hold a button instead of a text value.
                        BoleroLabelValueLayout(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_option_detail_action_button),
                            content = {
                                HotspotOptionActionButton(state, screenControls, optionId).invoke(currentComposer, 0)
                            },
                            orientation = Orientation.Horizontal,
                        )
                        // From here on, each row gets its text by invoking a helper built from
                        // `state` with the current composer. The result is cast to `String?`, so
                        // the row's value is whatever that helper returns.
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_option_detail_amount_action),
                            value = { HotspotOptionAmountTextB(state).invoke(currentComposer, 0) as String? },
                            orientation = Orientation.Horizontal,
                        )
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_option_detail_amount_included_costs),
                            value = { HotspotOptionAmountTextC(state).invoke(currentComposer, 0) as String? },
                            orientation = Orientation.Horizontal,
                        )
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_option_detail_amount_included_costs_action),
                            value = { HotspotOptionAmountTextD(state).invoke(currentComposer, 0) as String? },
                            orientation = Orientation.Horizontal,
                        )
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_option_detail_amount_excluded_costs_action_state),
                            value = { HotspotOptionAmountTextE(state).invoke(currentComposer, 0) as String? },
                            orientation = Orientation.Horizontal,
                        )
                        // Like the amount rows above, this row takes its value from a helper built
                        // from the same Success state, invoked in place.
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_option_detail_issuer_value),
                            value = { HotspotOptionStringValue(state).invoke(currentComposer, 0) as String? },
                            orientation = Orientation.Horizontal,
                        )
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_option_detail_nominal_value),
                            value = { HotspotOptionText(state).invoke(currentComposer, 0) as String? },
                            orientation = Orientation.Horizontal,
                        )
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_detail_content_copy_item_title),
                            value = { HotspotOptionAmountTextF(state).invoke(currentComposer, 0) as String? },
                            orientation = Orientation.Horizontal,
                        )
                        // The rows show up in the order they are written here, so adding or moving
                        // a row only means adding or moving its call in this column.
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_option_detail_gearing),
                            value = { HotspotOptionAmountTextG(state).invoke(currentComposer, 0) as String? },
                            orientation = Orientation.Horizontal,
                        )
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_option_detail_constrain_navigation),
                            value = { HotspotOptionAmountTextH(state).invoke(currentComposer, 0) as String? },
                            orientation = Orientation.Horizontal,
                        )
                        // This is the last row in the list. After the column ends, a 48dp spacer
                        // below it keeps the final rows from ending flush with the bottom edge,
                        // where the floating button is drawn.
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_option_detail_cash_account),
                            value = { HotspotOptionAmountTextI(state).invoke(currentComposer, 0) as String? },
                            orientation = Orientation.Horizontal,
                        )
                    }
                    // The button is laid over the bottom of the `Box` with 16dp of padding. This
                    // trailing space lets the column scroll its last rows above that area.
                    Spacer(Modifier.size(48.dp))
                }
                // The button is declared after the column inside the `Box`, so it is drawn on top
                // of it. Reading `showFab.value` here adds or removes the button on recomposition.
                if (showFab.value) {
                    // `HotspotDetailNavigation` is called while composing, and the value it
                    // returns is used as the click handler. That handler receives
                    // `screenControls`, the `queryState` object itself and the literal 1.
                    BoleroFloatingActionButton(
                        modifier = Modifier.padding(16.dp).align(Alignment.BottomCenter),
                        type = BoleroFabType.Text(
                            buttonType = BoleroButtonType.PRIMARY,
                            text = stringResource(R.string.hotspot_detail_trigger_title),
                            badge = null,
                        ),
                        onClick = HotspotDetailNavigation(screenControls, queryState, 1),
                    )
                }
            }
        }

        is NetworkDataState.Error<*> -> {
            // The error type is star-projected, so any Error state reaches this branch whatever
            // its type argument.
            val error = state.error
            // The error view uses the same padding as the loading view: the scaffold padding plus
            // a 16dp margin.
            showErrorStateComponent(
                error = error,
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
            )
        }

        else -> {
            // This branch covers every state that is neither Success nor Error, including null.
            // `elementAtOrNull` returns null for a negative or too large page index, so a third
            // page in a two-entry map shows loading instead of crashing.
            loadingState(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
            )
        }
    }
}

/** The history of the picked position of the option shown, under its underlying. */
private fun onPositionSelected(underlyingIwNotation: String, iwNotation: State<String>, positionId: String): MainDestination =
    MainDestination.Hotspot.Options.Detail.History(
        underlyingIwNotation = underlyingIwNotation,
        positionId = positionId,
        iwNotations = listOf(iwNotation.value),
    )
