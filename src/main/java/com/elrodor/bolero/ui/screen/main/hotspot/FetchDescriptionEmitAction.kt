/*
 * Marks the view model's description as failed by writing an Error with no cause straight into
 * descriptionState.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.data.state.NetworkDataState

class FetchDescriptionEmitAction(private val viewModel: HotspotViewModel) {

    fun run() {
        viewModel.descriptionState.value = NetworkDataState.Error(null)
    }
}
