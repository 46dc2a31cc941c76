/*
 * Holds cash account balances as a flow of loading, success or error states and fills it from a
 * streaming subscription. refresh cancels any earlier job, sets Loading and starts collecting the
 * current account in the provider's own scope, passing that launched scope and the provider to
 * CashAccountBalancesCollector. streamRequest subscribes through the handler's streaming
 * dispatcher and hands each response to StreamingResponseCollector, which writes into mutableState
 * and cancels the optional timeout job. awaitTimeout is the counterpart that writes an error after
 * sixty seconds if it is not cancelled first.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CashAccountProvider(
    dispatcher: CoroutineDispatcher,
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider
) {

    private val scope: CoroutineScope = CoroutineScope(dispatcher)

    /**
     * Public and mutable so the collectors and exception handlers in this package can write
     * results; readers use state instead.
     */
    val mutableState =
        MutableStateFlow<NetworkDataState<CashAccountBalancesResponse>>(NetworkDataState.Loading)
    val state: StateFlow<NetworkDataState<CashAccountBalancesResponse>> = mutableState.asStateFlow()


    /**
     * Only the latest refresh job is kept; refresh cancels it before replacing it.
     */
    private var job: Job? = null

    fun refresh(retry: Boolean) {
        // Without retry, a loaded result is kept and no request is made: refresh(false) after
        // Success returns at once, while refresh(true) always reloads.
        if (!retry && state.value is NetworkDataState.Success) return
        job?.cancel()
        mutableState.value = NetworkDataState.Loading

        job = scope.launch {
            accountProvider.currentAccount.collectFlow(
                this,
                CashAccountBalancesCollector(this@launch, this@CashAccountProvider)
            )
        }
    }

    // Marks the request as failed when no response arrived within a minute;
    // the job running this is cancelled as soon as a response comes in.
    suspend fun CoroutineScope.awaitTimeout() {
        delay(60_000L)
        Dynatrace.d()
        Timber.d("NetworkRequest timed out")
        mutableState.value = NetworkDataState.Error(null)
    }

    suspend fun CoroutineScope.streamRequest(
        handler: ServiceRequestHandler,
        streamingRequest: StreamingServiceRequest<CashAccountBalancesResponse>,
        job: Job? = null
    ) {
        // Resets to Loading for each new subscription, even when refresh has already done so.
        mutableState.value = NetworkDataState.Loading
        val dispatcher = handler.streamingDispatcher
        val updateHandler = StreamingHandlerBindingModule.createStreamingUpdateHandler(
            CashAccountBalancesResponse::class.java,
            dispatcher.json
        )
        // The collector cancels the given job on every emitted response, success or error, so a
        // pending awaitTimeout never overwrites a real result.
        dispatcher.subscribeWithModel(handler, streamingRequest, updateHandler).collect(
            StreamingResponseCollector(
                provider = this@CashAccountProvider,
                handler = handler,
                timeoutJob = job,
                request = streamingRequest
            )
        )
    }

}
