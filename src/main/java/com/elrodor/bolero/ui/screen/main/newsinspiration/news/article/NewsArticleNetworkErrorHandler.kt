/*
 * Turns failures of the article fetch into an Error(null) article state. It serves both as the
 * CoroutineExceptionHandler installed on the fetch coroutine and as the fallback that
 * fetchArticleBlock calls directly from its catch blocks.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.article

import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class NewsArticleNetworkErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: NewsArticleViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // The update runs in a new coroutine of the stored scope, not in the one that failed.
        scope.launch {
            viewModel.articleState.value = NetworkDataState.Error(null)
        }
    }

}
