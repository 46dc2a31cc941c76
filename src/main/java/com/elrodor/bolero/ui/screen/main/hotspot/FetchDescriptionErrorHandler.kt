/*
 * Handles uncaught failures of a description fetch. It logs the throwable at debug level, then
 * launches a coroutine in the given scope that uses FetchDescriptionEmitAction to switch
 * descriptionState to Error, so the screen stops showing Loading.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class FetchDescriptionErrorHandler(key: CoroutineExceptionHandler.Key, private val scope: CoroutineScope, private val viewModel: HotspotViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            FetchDescriptionEmitAction(viewModel).run()
        }
    }
}
