package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

// Forwards every state the provider reports and stays open until the collector cancels.
internal fun IpoOrderViewModel.ipoDetailFlow(iwNotation: String): Flow<NetworkDataState<IpoDetailResponse>> = channelFlow {
    ipoProvider.requestDetail(iwNotation) { state ->
        send(state)
    }

    // Keeps the channel open after requestDetail returns, so later callbacks can still send.
    // Without it the flow completes and late sends fail.
    awaitClose()
}
