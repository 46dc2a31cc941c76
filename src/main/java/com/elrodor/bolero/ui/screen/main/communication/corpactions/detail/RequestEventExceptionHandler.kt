@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.elrodor.bolero.data.state.NetworkDataState
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class RequestEventExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CloseableCoroutineScope,
    private val viewModel: CorporateActionDetailViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Each uncaught failure is logged, then the detail state becomes an error without service
     * details, set in a new coroutine on scope, not in the failed context.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            viewModel.detailState = NetworkDataState.Error(null)
        }
    }

}
