/*
 * Logs a failed coroutine and then, on the given scope, runs the state from SharedSteps.errorState
 * through process with the view model's street-name loading and error handlers. Its success path
 * matches the one in requestStreetNames: it clears isSaving and publishes normalized street names
 * into pendingCities.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.settings.contactinfo.address.StreetNameAutoCompleteResponse
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.util.ext.normalizeWords
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class NetworkRequestExceptionHandler(
    val coroutineScope: CoroutineScope,
    val viewModel: EditContactAddressViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // The follow-up work runs in a new coroutine on coroutineScope, so handleException returns
        // right after logging.
        coroutineScope.launch {
            val empty = SharedSteps.errorState(Unit, null)
            process(
                empty,
                handleLoading = viewModel.streetNameLoadingHandler(),
                handleError = viewModel.streetNameErrorHandler(),
                handleSuccess = ::onStreetNameLoadSuccessHandler,
            )
        }
    }

    /**
     * Street names that are null, or that come back null from normalizeWords, are dropped; an
     * empty streets list yields an empty pendingCities list.
     */
    private fun onStreetNameLoadSuccessHandler(response: StreetNameAutoCompleteResponse) {
        viewModel.isSaving.value = false
        viewModel.pendingCities.value = response.streets.mapNotNull { it.streetName }
            .map { normalizeWords(it) }
            .filterNotNull()
    }
}
