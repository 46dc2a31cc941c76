/*
 * Holds the load results for market indexes and performance topics as two Compose state values
 * that the UI observes.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.model.responses.market.MarketIndexesResponse
import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse
import com.elrodor.bolero.data.state.NetworkDataState

class MarketsState {
    /**
     * Both start as Loading, so readers see Loading until a setter replaces it with a result.
     */
    val indexesState: MutableState<NetworkDataState<MarketIndexesResponse>> = mutableStateOf(NetworkDataState.Loading)
    val performanceState: MutableState<NetworkDataState<MarketPerformanceTopicsResponse>> = mutableStateOf(NetworkDataState.Loading)

    /**
     * Assigning the value makes Compose recompose every reader of that state.
     */
    fun setIndexesState(state: NetworkDataState<MarketIndexesResponse>) {
        indexesState.value = state
    }

    fun setPerformanceState(state: NetworkDataState<MarketPerformanceTopicsResponse>) {
        performanceState.value = state
    }
}
