/*
 * Coroutine exception handler that sets the document view model's state to Error with no payload
 * when a launched download fails.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.document

import com.elrodor.bolero.data.state.NetworkDataState

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class RequestDocumentExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: HotspotDocumentViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is not kept, so Error carries null.
        viewModel.state.value = NetworkDataState.Error(null)
    }
}
