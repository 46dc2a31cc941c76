package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.SharedSteps

class FetchDocumentsErrorAction(
    private val viewModel: HotspotViewModel,
) {
    /**
     * Takes no arguments, so nothing about the failing exception reaches the documents state.
     */
    operator fun invoke() {
        // Builds the error state for a failed documents request.
        viewModel.setDocumentsState(
            SharedSteps.errorState(Unit, null)
        )
    }
}
