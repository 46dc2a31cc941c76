/*
 * Handles uncaught exceptions from the topics request. It logs the exception, then, in a new
 * coroutine on the given scope, sets the view model's topics state to an Error with no data. When
 * a subjectId was supplied, the error goes through processWithDefaults with an onError that calls
 * loadContactTopics again with the same subjectId.
 */
package com.elrodor.bolero.ui.screen.main.contact

import com.elrodor.bolero.data.model.responses.help.contact.ContactTopicsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

internal class NetworkRequestExceptionHandler(
    private val coroutineScope: CoroutineScope,
    private val viewModel: ContactMessageViewModel,
    private val subjectId: String?,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        coroutineScope.launch {
            val networkDataState = NetworkDataState.Error<ContactTopicsResponse>(null)
            viewModel.updateTopicsState(networkDataState)
            // Without a subjectId there is no retry, and the Error state is left in place.
            if (subjectId != null) {
                networkDataState.processWithDefaults(onError = {
                    viewModel.loadContactTopics(subjectId)
                })
            }
        }
    }
}
