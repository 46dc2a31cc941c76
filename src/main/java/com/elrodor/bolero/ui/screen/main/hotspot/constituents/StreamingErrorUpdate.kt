/*
 * Sets the view model's dataState to an Error that carries no error object, so the screen leaves
 * Loading without any error detail.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents

import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse
import com.elrodor.bolero.data.state.NetworkDataState

internal class StreamingErrorUpdate(private val viewModel: HotspotConstituentsViewModel) {
    fun update() {
        val errorState = NetworkDataState.Error<HotspotConstituentsResponse>(null)
        viewModel.dataState.value = errorState
    }
}
