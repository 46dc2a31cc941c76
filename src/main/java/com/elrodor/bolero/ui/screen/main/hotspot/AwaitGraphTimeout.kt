/*
 * Waits 60 seconds, then builds a logged error state and routes it through process into
 * chartState, selectedPeriod and collectionJob, the same way loadGraph routes streamed results.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import timber.log.Timber

// Publishes a timeout error once 60 seconds have passed without the timeout job being cancelled
private suspend fun HotspotViewModel.awaitGraphTimeout(period: GraphPeriod) {
    // The delay can be cancelled, so cancelling the enclosing job before 60000 ms means no error
    // is ever published.
    delay(60000L)
    Dynatrace.d()
    val error: NetworkDataState<HotspotChartResponse> =
        SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any>(), null)
    error.process(
        {
            // A Success already on screen is not replaced at once; the error lands 500 ms later in
            // a job kept in collectionJob, so the other handlers can cancel it.
            if (chartState !is NetworkDataState.Success<*>) {
                chartState = error
            } else {
                collectionJob = viewModelScope.launch {
                    setChartStateDelayed(error)
                }
            }
        },
        {
            collectionJob?.cancel()
            selectedPeriod = period
            chartState = error
        },
        {
            collectionJob?.cancel()
            selectedPeriod = period
            chartState = error
        }
    )
}
