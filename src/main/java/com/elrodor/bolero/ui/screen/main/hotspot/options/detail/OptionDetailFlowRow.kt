package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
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
    BoleroLabelValue(modifier = Modifier
        .flowRowFillWidth(0.5f, 16.dp),
        label = stringResource(R.string.label_sell),
        value = successState.data.bid.value?.let {
            // The lambda is marked composable so it can be passed as the cell's content.
            @Composable {
                OptionBidValue(it, successState)
            }
        }
    )

    BoleroLabelValue(modifier = Modifier
        .flowRowFillWidth(0.5f, 16.dp),
        label = stringResource(R.string.label_buy),
        value = successState.data.ask.value?.let {
            @Composable {
                OptionAskValue(it, successState)
            }
        }
    )

    BoleroLabelValue(modifier = Modifier
        .flowRowFillWidth(0.5f, 16.dp),
        label = stringResource(R.string.label_option_open),
        value = successState.data.open.value?.let {
            @Composable {
                OptionOpenValue(it, successState)
            }
        }
    )

    // Quantity has no null check, unlike the price cells, so its content is always passed.
    BoleroLabelValueLayout(modifier = Modifier
        .flowRowFillWidth(0.5f, 16.dp),
        label = stringResource(R.string.label_quantity),
        value = {
            OptionQuantityValue(successState)
        }
    )
}
