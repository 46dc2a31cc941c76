/*
 * Collects the view model's IPO provider state flow into an IpoBannerCollector until the coroutine
 * is cancelled.
 */
package com.elrodor.bolero.ui.screen.main.communication

class LoadIpoCoroutine(private val viewModel: CommunicationViewModel) {

    suspend fun run() {
        viewModel.ipoProvider.stateFlow.collect(IpoBannerCollector(viewModel = viewModel))
    }
}
