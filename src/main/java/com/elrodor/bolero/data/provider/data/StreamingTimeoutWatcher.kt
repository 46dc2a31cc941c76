/*
 * Sets the provider's state to Error with no cause once 60 seconds pass without the coroutine
 * being cancelled.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun watchStreamingTimeout(provider: OrderExecutionProvider) {
    delay(60000L)
    Dynatrace.d()
    Timber.e("NetworkRequest timed out")
    provider.state.value = NetworkDataState.Error(null)
}
