/*
 * Acts as the coroutine exception handler for a MiFID PDF request: when a coroutine in its context
 * fails, it logs the exception and sets the view model's state to an Error that carries no service
 * error. That Error is passed through transform with the same PDF-saving lambda the runner uses,
 * which turns a decoded OrderMifidPdfResponse into the Uri of a PDF written to Downloads.
 */
package com.elrodor.bolero.ui.screen.main.orders.mifid

import android.net.Uri
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.elrodor.bolero.data.model.responses.orders.OrderMifidPdfResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The key parameter's type admits only CoroutineExceptionHandler.Key, so the element sits in the
 * context slot that coroutines read to find their exception handler.
 */
class NetworkRequestErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val model: MifidPdfViewModel,
    private val documentName: String,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")

        // The update runs in a new coroutine of scope, so it happens after handleException returns
        // and does not run at all if scope is already cancelled.
        scope.launch {
            MifidPdfViewModel.updateState(
                model = model,
                state = NetworkDataState.Error<OrderMifidPdfResponse>(null).transform { mifidResponse: OrderMifidPdfResponse ->
                    val fileName = "Mifid_$documentName"

                    val inputStream = Base64.decode(mifidResponse.pdfData, 3).inputStream()
                    val uri: Uri

                    val context = model.pdfProvider.context
                    // From Android Q the PDF is inserted into the MediaStore Downloads collection;
                    // older versions write a File straight into the public Downloads directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val contentValues = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.pdf")
                            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                        }

                        val resolver = context.contentResolver

                        uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                            ?: throw IOException("Failed to create new MediaStore record.")

                        try {
                            resolver.openOutputStream(uri)?.use { inputStream.copyTo(it) }
                                ?: throw IOException("Failed to open output stream.")
                        } catch (ioException: Throwable) {
                            // Removes the half-written MediaStore entry before rethrowing, so a
                            // failed copy leaves no empty PDF behind in Downloads.
                            resolver.delete(uri, null, null)
                            throw ioException
                        }
                    } else {
                        val downloadsDir: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                        val file = File(downloadsDir, "$fileName.pdf")

                        FileOutputStream(file).use { inputStream.copyTo(it) }
                        uri = Uri.fromFile(file)
                    }

                    uri
                },
            )
        }
    }

}
