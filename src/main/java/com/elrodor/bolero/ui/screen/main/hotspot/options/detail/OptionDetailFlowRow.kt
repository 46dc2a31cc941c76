/*
 * Lays out four half-width label/value cells for an option's detail data inside a caller's flow
 * row: sell (bid), buy (ask), open and quantity. The first three cells get content only when their
 * price value is non-null, and that content calls a private helper that renders the price from the
 * whole success state. The quantity cell always gets a value lambda. Each helper draws through a
 * composable-typed result that it invokes directly with the current composer.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue as BoleroLabelValueLayout
import com.elrodor.bolero.ui.ext.flowRowFillWidth

@Composable
fun FlowRowScope.OptionDetailFlowRow(
    successState: NetworkDataState.Success<HotspotOptionDetailResponse>
) {
    // A null bid value leaves content null, so no bid composable is built for this cell; the ask
    // and open cells below follow the same rule.
    BoleroLabelValue(modifier = Modifier
        .flowRowFillWidth(0.5f, 16.dp),
        label = stringResource(R.string.label_sell),
        content = successState.data.bid.value?.let {
            @Composable {
                OptionBidValue(it, successState)
            }
        }
    )

    BoleroLabelValue(modifier = Modifier
        .flowRowFillWidth(0.5f, 16.dp),
        label = stringResource(R.string.label_buy),
        content = successState.data.ask.value?.let {
            @Composable {
                OptionAskValue(it, successState)
            }
        }
    )

    BoleroLabelValue(modifier = Modifier
        .flowRowFillWidth(0.5f, 16.dp),
        label = stringResource(R.string.label_option_open),
        content = successState.data.open.value?.let {
            @Composable {
                OptionOpenValue(it, successState)
            }
        }
    )

    // BoleroLabelValueLayout is an import alias for the same BoleroLabelValue; this call passes a
    // text-returning lambda through its value parameter instead of composable content.
    BoleroLabelValueLayout(modifier = Modifier
        .flowRowFillWidth(0.5f, 16.dp),
        label = stringResource(R.string.label_quantity),
        value = {
            OptionQuantityValue(successState)
        }
    )
}

/** The bid as a price in the option's currency. */
@Composable
private fun OptionBidValue(bid: Double, state: NetworkDataState.Success<HotspotOptionDetailResponse>) {
    // The result is called as a function that takes the composer and a changed-flags argument of
    // 0, which emits the price into the current composition.
    HotspotOptionPriceDisplayA(bid, state).invoke(currentComposer, 0)
}

/** The ask as a price in the option's currency. */
@Composable
private fun OptionAskValue(ask: Double, state: NetworkDataState.Success<HotspotOptionDetailResponse>) {
    HotspotOptionPriceDisplayB(ask, state).invoke(currentComposer, 0)
}

/** The open as a price in the option's currency. */
@Composable
private fun OptionOpenValue(open: Double, state: NetworkDataState.Success<HotspotOptionDetailResponse>) {
    HotspotOptionPriceDisplayC(open, state).invoke(currentComposer, 0)
}

/** The quantity as a count, or null when there is none. */
@Composable
private fun OptionQuantityValue(state: NetworkDataState.Success<HotspotOptionDetailResponse>): String? =
    HotspotOptionAmountTextA(state).invoke(currentComposer, 0) as String?
