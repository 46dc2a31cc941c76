/*
 * Coroutine exception handler that logs a failed network request at debug level through Timber,
 * then launches a coroutine in the view-model scope it was given.
 */
package com.elrodor.bolero.ui.screen.main

import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Subclassing AbstractCoroutineContextElement with the CoroutineExceptionHandler key lets an
 * instance sit in a coroutine context like any standard handler.
 */
internal class ExtendUserSessionExceptionHandler(private val viewModelScope: CoroutineScope) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        viewModelScope.launch {
            NetworkDataState.Error<Any?>(null)
        }
    }
}
