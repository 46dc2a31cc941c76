/*
 * Forwards each IPO detail state into the producer channel without changing it, and suspends while
 * the channel cannot yet accept it.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.channels.ProducerScope

internal class IpoDetailFlowCollector(private val producer: ProducerScope<NetworkDataState<IpoDetailResponse>>) {
    suspend operator fun invoke(orderDetail: NetworkDataState<IpoDetailResponse>) {
        producer.send(orderDetail)
    }
}
