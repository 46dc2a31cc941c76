/*
 * Acts as a coroutine exception handler for the transfer screen, turning an uncaught exception
 * into feedback through the view model's screen controls. It logs at debug level, then launches on
 * the supplied scope and reports the failure as an Error state, so the loading dialog is closed
 * and a message is shown.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

// Logs a failed transfer request and processes an error state without details on the given scope.
class NetworkRequestExceptionHandler(key: CoroutineExceptionHandler.Key, private val scope: CoroutineScope, private val viewModel: CashAccountTransferViewModel) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The context of the failed coroutine is not used; only the exception is logged and reported.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            // The state is always an Error with null data, so the branch that applies is the error
            // one, which dismisses the loading dialog and shows the error converted with the
            // screen resources.
            NetworkDataState.Error<SignResponse>(null).process(
                onLoading = {viewModel.screenControls.loadingController.showDialog()},
                onError = {
                    viewModel.screenControls.loadingController.dismissDialog()
                    viewModel.screenControls.messageController.show(
                        it.toBoleroMessage(
                            viewModel.screenControls.resources
                        )
                    )
                },
                onSuccess = {
                    viewModel.screenControls.loadingController.dismissDialog()
                    viewModel.navigator.navigateToSign(
                        requestCode = 1486489,
                        registrationId = it.registrationId.value,
                        authorizationType = AuthorizationType.CASH_ACCOUNT
                    )
                }
            )
        }
    }
}
