/*
 * Turns any uncaught coroutine exception into an Error document state on the view model, so the
 * screen leaves Loading.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import com.elrodor.bolero.data.state.NetworkDataState

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class RequestInboxDocumentExceptionHandler(
    val viewModel: InboxDocumentViewModel,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception itself is dropped and Error carries null, so no status or message reaches
        // the screen.
        viewModel.documentState = NetworkDataState.Error<Any?>(null)
    }
}
