/*
 * Turns any failure reported to it into a generic error state on NewsTopicDetailViewModel, after
 * logging the exception. It is a coroutine context element under the CoroutineExceptionHandler
 * key, and networkRequest also calls it directly. The state change runs in a new coroutine on the
 * given scope.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail

import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: NewsTopicDetailViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            // Switch to a generic error state
            viewModel.updateState(SharedSteps.errorState(Unit, null))
        }
    }
}
