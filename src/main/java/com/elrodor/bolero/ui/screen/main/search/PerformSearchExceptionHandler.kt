/*
 * Turns an uncaught failure of a search coroutine into an ordinary failed search. It is installed
 * as a context element under the key the caller passes in. When a coroutine fails, it logs the
 * throwable, launches on the given scope, builds an error state and hands it to
 * processWithDefaults with the callbacks made below, whose error branch calls onSearchError on the
 * view model.
 */
package com.elrodor.bolero.ui.screen.main.search

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PerformSearchExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: SearchViewModel,
    private val query: String
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    /**
     * handleException is not a suspend function but the callbacks are suspend lambdas, so they run
     * in a new coroutine on the stored scope.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // Hands an error state to the search's result handlers.
        scope.launch {
            val errorState: NetworkDataState.Error<Nothing> = SharedSteps.errorState(Unit, null)
            errorState.processWithDefaults(
                onError = performSearchFailure(viewModel, query),
                onSuccess = performSearchSuccess(viewModel)
            )
        }
    }
}

internal fun performSearchFailure(viewModel: SearchViewModel, query: String): suspend (BoleroServiceError) -> Unit =
    { viewModel.onSearchError(it) }

/**
 * Does nothing; with a Nothing parameter it can never be called with a value.
 */
internal fun performSearchSuccess(viewModel: SearchViewModel): suspend (Nothing) -> Unit = {}
