@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import com.elrodor.bolero.data.state.NetworkDataState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class SignCorporateActionExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: CorporateActionDetailViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The Error has a null payload because only the Throwable is known here.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleSignResult suspends, so it runs in a new coroutine on scope rather than inside
        // handleException.
        scope.launch {
            // A failed request is handled as an error state
            viewModel.handleSignResult(NetworkDataState.Error(null))
        }
    }

}

/** The sign request's exception handler under the name the register collector uses. */
internal typealias SignCorporateActionNetworkRequest = SignCorporateActionExceptionHandler

/** The coroutine body that sends a register request and reports its states to the view model. */
@Suppress("FunctionName")
internal fun SignCorporateActionNetworkRequestBody(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: CorporateActionDetailViewModel,
): suspend CoroutineScope.() -> Unit = {
    signCorporateActionRequest(serviceRequestHandler, request, exceptionHandler, scope, viewModel)
}
