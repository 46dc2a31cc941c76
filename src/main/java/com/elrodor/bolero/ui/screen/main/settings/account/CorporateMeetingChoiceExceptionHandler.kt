/*
 * Reports request failures as error states: requestCorporateMeetingChoice calls handleException
 * directly for missing fields and other exceptions, and as a CoroutineExceptionHandler element it
 * can also sit in a coroutine context.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionMeetingChoiceResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

// Sends an error state without service error to the producer when the request fails
class CorporateMeetingChoiceExceptionHandler(
    private val scope: CoroutineScope,
    private val producer: ProducerScope<NetworkDataState<CorporateActionMeetingChoiceResponse>>,
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // send suspends but handleException cannot, so the send runs in a new coroutine of scope
        // and may finish after this method returns.
        scope.launch {
            // Unlike the other error paths of the request, this error carries no HTTP status.
            val networkErrorState = NetworkDataState.Error<CorporateActionMeetingChoiceResponse>(null)
            producer.send(networkErrorState)
        }
    }
}
