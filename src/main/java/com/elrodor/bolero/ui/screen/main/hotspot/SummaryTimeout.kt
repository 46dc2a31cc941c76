/*
 * Starts a view model coroutine that waits 60000 ms, then logs a timeout and publishes an Error
 * summary with no payload, which goes through processWithDefaults into updateSummary. Cancelling
 * the returned Job before the delay ends prevents all of this.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

fun HotspotViewModel.summaryTimeoutJob(productNotation: String) = viewModelScope.launch {

    delay(60000)

    Dynatrace.d()

    // After a minute without a result the request counts as timed out
    Timber.e("NetworkRequest timed out")
    val errorState: NetworkDataState<HotspotSummaryResponse> = NetworkDataState.Error(null)
    statisticsState.value = errorState

    errorState.processWithDefaults {
        updateSummary(it, productNotation)
    }
}
