/*
 * Routes any exception from the file upload coroutine into the same UI handling as a failed
 * network result. It logs the throwable, then launches on the stored scope and passes an Error
 * state to process with loading, error and success callbacks that drive the view model's loader
 * and message controllers. The caller supplies the CoroutineExceptionHandler key. The file-level
 * Suppress lets the code use the internal CloseableCoroutineScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.main.contact

import com.elrodor.bolero.data.model.responses.files.FileUploadResponse
import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog

import android.content.Context
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This [kotlin.coroutines.CoroutineContext.Element] receives the exceptions of the file upload
 * request and handles them as a failed request in the given [CloseableCoroutineScope].
 */
class UploadExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CloseableCoroutineScope,
    private val viewModel: ContactMessageViewModel,
    private val context: Context,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The context parameter shadows the class's context property, so onSuccess must reach the
     * property through this@UploadExceptionHandler.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Logged at debug level with the throwable attached.
        Timber.d(exception, "NetworkRequest failed")
        // The UI callbacks run in a new coroutine on the stored scope, not inside this handler
        // call.
        scope.launch {
            // The error carries null, so nothing from the exception reaches the shown message; the
            // exception is only logged above.
            val errorState: NetworkDataState.Error<FileUploadResponse> = NetworkDataState.Error(null)
            // onSuccess submits the uploaded file's uuid with the Android context held by this
            // class.
            errorState.process(
                onLoading = {
                    viewModel.controls.loadingController.showDialog()
                },
                onError = { serviceError ->
                    viewModel.controls.loadingController.dismissDialog()
                    viewModel.controls.messageController.show(serviceError.toBoleroMessage(viewModel.controls.resources))
                },
                onSuccess = { data ->
                    viewModel.submit(this@UploadExceptionHandler.context, data.uuid)
                })
        }
    }
}
