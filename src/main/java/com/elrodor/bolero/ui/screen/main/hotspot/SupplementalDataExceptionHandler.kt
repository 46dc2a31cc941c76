/*
 * Coroutine exception handler for the supplemental-data request. It reports the exception to
 * Dynatrace, logs it through Timber at debug level, and launches reportSupplementalError in the
 * given scope, so reportState becomes an Error with no cause.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

internal class SupplementalDataExceptionHandler(key: CoroutineExceptionHandler.Key, private val scope: CoroutineScope, private val model: HotspotViewModel) :
	AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
	override fun handleException(context: CoroutineContext, exception: Throwable) {
		Dynatrace.reportError("Streaming network request exception", exception)
		Timber.d(exception, "NetworkRequest failed")
		// handleException is not suspending, so the suspend state update is launched in scope.
		scope.launch { model.reportSupplementalError() }
	}
}
