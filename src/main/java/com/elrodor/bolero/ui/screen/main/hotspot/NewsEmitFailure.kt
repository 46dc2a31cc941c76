/*
 * Puts an error state built from Unit and a null value into the view model's news state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.SharedSteps

class NewsEmitFailure(
    private val viewModel: HotspotViewModel,
) {
    suspend fun execute() {
        val errorState = SharedSteps.errorState(Unit, null)
        viewModel.setNewsState(errorState)
    }
}
