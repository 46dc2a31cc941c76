/*
 * Collects IPO overview results into the view model's ipoState. Each emitted state replaces the
 * previous one, with its row list mapped to a banner by createIpoBanner through transform.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import kotlinx.coroutines.flow.FlowCollector

class IpoBannerCollector(private val viewModel: CommunicationViewModel) : FlowCollector<NetworkDataState<List<IpoOverviewResponse.Row>>> {
    override suspend fun emit(value: NetworkDataState<List<IpoOverviewResponse.Row>>) {
        // Map the network result to the banner state shown on the screen
        viewModel.ipoState.value = value.transform { viewModel.createIpoBanner(it) }
    }
}
