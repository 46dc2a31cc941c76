/*
 * Performs one MiFID PDF request and publishes each stage as view model state: first Loading, then
 * Success or Error once the response body is decoded. Every state passes through transform with
 * the same lambda, which decodes the response's Base64 pdfData and saves it as
 * Mifid_<documentName>.pdf in Downloads, yielding its Uri. Service errors go either to the
 * handler's global errorHandler (session expiry or maintenance) or into an Error state, and decode
 * failures are reported to Dynatrace and Timber first. Other exceptions are handed to the injected
 * CoroutineExceptionHandler; cancellation is rethrown inside and swallowed outside, leaving the
 * state as it was.
 */
package com.elrodor.bolero.ui.screen.main.orders.mifid

import android.net.Uri
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orders.OrderMifidPdfResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

/**
 * The handler supplies dispatch, JSON decoding and the global errorHandler; exceptionHandler and
 * scope are used only for failures that the runner does not turn into a BoleroServiceError.
 */
class NetworkRequestRunner(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: MifidPdfViewModel,
    private val documentName: String,
) {
    suspend fun execute() {
        // Routes a service error: when a global errorHandler is set and the error is a session
        // expiry or maintenance, only that handler receives it and the state stays Loading;
        // otherwise the error becomes the screen's Error state.
        suspend fun handleError(error: BoleroServiceError) {
            if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                handler.errorHandler?.invoke(error)
            } else {
                MifidPdfViewModel.updateState(
                    model = viewModel,
                    state = NetworkDataState.Error<OrderMifidPdfResponse>(error).transform { mifidResponse: OrderMifidPdfResponse ->
                        val fileName = "Mifid_$documentName"

                        // The decoded bytes are held in memory and streamed into whichever output
                        // the branch below opens.
                        val inputStream = Base64.decode(mifidResponse.pdfData, 3).inputStream()
                        val uri: Uri

                        val context = viewModel.pdfProvider.context
                        // On Q and later the file is written through the content resolver into the
                        // Downloads collection; earlier versions write a File into the public
                        // Downloads directory.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val contentValues = ContentValues().apply {
                                put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.pdf")
                                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                            }

                            val resolver = context.contentResolver

                            // A null from insert means MediaStore created no row; turning it into
                            // an IOException ensures no Uri is returned without a backing entry.
                            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                                ?: throw IOException("Failed to create new MediaStore record.")

                            try {
                                // A null output stream also ends in an IOException, which the
                                // catch below answers by deleting the row.
                                resolver.openOutputStream(uri)?.use { inputStream.copyTo(it) }
                                    ?: throw IOException("Failed to open output stream.")
                            } catch (ioException: Throwable) {
                                // Deletes the row so a failed copy leaves no empty entry, then
                                // rethrows so the caller still sees the failure.
                                resolver.delete(uri, null, null)
                                throw ioException
                            }
                        } else {
                            val downloadsDir: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                            val file = File(downloadsDir, "$fileName.pdf")

                            // FileOutputStream replaces an existing file of the same name, so a
                            // repeated download of one document overwrites the earlier copy.
                            FileOutputStream(file).use { inputStream.copyTo(it) }
                            uri = Uri.fromFile(file)
                        }

                        uri
                    },
                )
            }
        }

        // Shared tail of the deserialization catches: reports the exception to Dynatrace, logs it,
        // and builds a BoleroServiceError holding only the HTTP status, which then goes through
        // handleError like any service error. For example, a 500 response whose body is not valid
        // error JSON yields an error with status 500.
        suspend fun Exception.parse(
            dynatraceErrorMessage: String,
            timberErrorMessage: String,
            response: Response,
        ): BoleroServiceError {
            Dynatrace.reportError(dynatraceErrorMessage, this)
            Timber.d(this, timberErrorMessage)
            val error = BoleroServiceError(status = response.code)
            handleError(error)
            return error
        }

        // Loading is published before dispatching, so the screen shows progress during the request
        // and any result from an earlier run is replaced at once.
        MifidPdfViewModel.updateState(
            model = viewModel,
            state = NetworkDataState.Loading.transform { mifidResponse: OrderMifidPdfResponse ->
                val fileName = "Mifid_$documentName"

                // For documentName "123" the saved file is Mifid_123.pdf, since ".pdf" is appended
                // when the name is used below.
                val inputStream = Base64.decode(mifidResponse.pdfData, 3).inputStream()
                val uri: Uri

                val context = viewModel.pdfProvider.context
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
                        resolver.delete(uri, null, null)
                        throw ioException
                    }
                } else {
                    val downloadsDir: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                    val file = File(downloadsDir, "$fileName.pdf")

                    FileOutputStream(file).use { inputStream.copyTo(it) }
                    // Uri.fromFile gives a file Uri, whereas the Q branch returns a content Uri
                    // from MediaStore, so the Uri scheme depends on the API level.
                    uri = Uri.fromFile(file)
                }

                uri
            },
        )

        try {
            // Any exception thrown by the dispatcher skips the branches below and lands in the
            // catches at the end.
            val response = handler.normalDispatcher.request(request)
            // A null body throws here and, like other unexpected exceptions, ends in the final
            // catch.
            val body: String = response.body!!.string()

            // A successful empty body is accepted: decoding "{}" builds an OrderMifidPdfResponse
            // from its field defaults. This branch has no inner try, so if the type has required
            // fields the MissingFieldException reaches the outer catch and goes to
            // exceptionHandler.
            if (response.isSuccessful && body.isEmpty()) {
                val serializer = OrderMifidPdfResponse.serializer()
                val successConversion: OrderMifidPdfResponse = handler.json.decodeFromString(serializer, "{}")

                MifidPdfViewModel.updateState(
                    model = viewModel,
                    state = NetworkDataState.Success(successConversion).transform { mifidResponse: OrderMifidPdfResponse ->
                        val fileName = "Mifid_$documentName"

                        val inputStream = Base64.decode(mifidResponse.pdfData, 3).inputStream()
                        val uri: Uri

                        val context = viewModel.pdfProvider.context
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
            } else if (!response.isSuccessful) {
                // The error body is decoded as BoleroServiceError JSON; if that fails, parse falls
                // back to an error holding just the HTTP code.
                try {
                    val serializer = BoleroServiceError.serializer()
                    val errorConversion: BoleroServiceError = handler.json.decodeFromString(serializer, body)

                    // The HTTP code only fills a missing status: a 401 body without status gets
                    // status 401, while a status present in the body is kept.
                    if (errorConversion.status == null) {
                        errorConversion.status = response.code
                    }
                    handleError(errorConversion)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.parse(
                        dynatraceErrorMessage = "Deserialization failure error",
                        timberErrorMessage = "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError",
                        response = response,
                    )
                }
            } else {
                // Successful non-empty body: any exception other than cancellation thrown in this
                // block, whether from decoding or from updating state, is reported through parse
                // as a failed success deserialization.
                try {
                    val serializer = OrderMifidPdfResponse.serializer()
                    val successConversion: OrderMifidPdfResponse = handler.json.decodeFromString(serializer, body)

                    MifidPdfViewModel.updateState(
                        model = viewModel,
                        state = NetworkDataState.Success(successConversion).transform { mifidResponse: OrderMifidPdfResponse ->
                            val fileName = "Mifid_$documentName"

                            val inputStream = Base64.decode(mifidResponse.pdfData, 3).inputStream()
                            val uri: Uri

                            val context = viewModel.pdfProvider.context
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
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.parse(
                        dynatraceErrorMessage = "Deserialization failure success",
                        timberErrorMessage = "\uD83D\uDCA3 Failed to deserialize success to OrderMifidPdfResponse",
                        response = response,
                    )
                }
            }
        } catch (e: MissingFieldException) {
            // The inner tries catch MissingFieldException as an Exception themselves, so this
            // catch sees it only from code outside them, such as the "{}" decode.
            Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
            // Passes the runner's scope context, not the context of whichever coroutine failed.
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // A cancelled request leaves the state unchanged
        } catch (e: Exception) {
            // Any other failure, such as a dispatcher exception or a null body, also goes to
            // exceptionHandler; the logged guess about the endpoint is not checked here.
            Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }
    
}
