/*
 * Logs a failed network request and reports it to the controller as an asset allocation error. The
 * error state is set from a new coroutine launched on the given scope, and it carries no service
 * error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import kotlinx.coroutines.CoroutineScope
import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The key is passed in rather than fixed, so the caller decides which context slot this handler
 * fills.
 */
class AssetAllocationExceptionHandler(
  key: CoroutineExceptionHandler.Key,
  val scope: CoroutineScope,
  val controller: HotspotInsightsController
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
  override fun handleException(
    context: CoroutineContext,
    exception: Throwable
  ) {
    Timber.d(exception, "NetworkRequest failed")
    scope.launch {
      val error = NetworkDataState.Error<Nothing>(null)
      controller.setAssetAllocationState(error)
    }
  }
}
