package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.a_2

class FetchDocumentsErrorAction(
    private val viewModel: HotspotViewModel,
) {
    /**
     * Takes no arguments, so nothing about the failing exception reaches the documents state.
     */
    operator fun invoke() {
        // Builds the error state for a failed documents request.
        viewModel.setDocumentsState(
            a_2.j(Unit, null)
        )
    }
}
