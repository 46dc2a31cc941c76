/*
 * Turns the current value of one Compose State into a result picked by an integer selector, as a
 * no-argument function usable wherever a () -> Any? is expected. Each call reads state.value
 * again, so the result follows the state.
 */
package com.elrodor.bolero.data.provider.data

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import kotlinx.collections.immutable.ImmutableList

class DerivedStateValue(val selector: Int, val state: State<*>) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (selector) {
            0 -> state.value as ImmutableList<*>
            1 -> state.value as Boolean
            2 -> {
                val state = state.value as NetworkDataState<*>
                val data = (state.asSuccess()?.data as OrderBookResponse?)?.rows?.value
                // When asSuccess gives null or rows are absent, the count is 0L; a Success holding
                // three rows gives 3L.
                data?.size?.toLong() ?: 0L
            }
            3 -> {
                val state = state.value as NetworkDataState<*>
                val data = (state.asSuccess()?.data as CashAccountBalancesResponse?)?.rows?.value
                (data?.filter { it.balance.value < 0.0 } ?: emptyList()).isNotEmpty()
            }
            4 -> state.value as Dp
            5 -> (state.value as Number).toFloat()
            6 -> state.value as Dp
            7 -> {
                val value = (state.value as List<*>).firstOrNull() as HotspotChartResponse.Value?
                value?.datetime ?: 0L
            }
            else -> {
                // Any selector outside 0 to 7, negatives included, lands here; unlike selector 7,
                // a null list is accepted and gives 0L.
                val value = (state.value as List<*>?)?.firstOrNull() as PortfolioEvolutionResponse.Value?
                value?.date ?: 0L
            }
        }
    }
}
