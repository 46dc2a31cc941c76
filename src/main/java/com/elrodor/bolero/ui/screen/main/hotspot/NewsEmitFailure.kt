package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.a_2

class NewsEmitFailure(
    private val viewModel: HotspotViewModel,
) {
    suspend fun execute() {
        val errorState = a_2.j(Unit, null)
        // Replaces the news state; NewsExceptionHandler runs this after a request fails.
        viewModel.setNewsState(errorState)
    }
}
