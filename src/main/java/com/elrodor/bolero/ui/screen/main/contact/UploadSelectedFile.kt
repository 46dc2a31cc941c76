/*
 * Reads the first attached file from its content URI, wraps it in a FileUploadRequest and launches
 * sendUploadRequest on viewModelScope. Images go through compressImage first, while PDFs and other
 * files pass their stream as is. If nothing can be read, an error message is shown and no request
 * is sent. The CoroutineExceptionHandler built here guards the launched coroutine and is also
 * called directly by sendUploadRequest. Either way it reports an Error state with a null status.
 */
package com.elrodor.bolero.ui.screen.main.contact

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.file.FileType
import com.elrodor.bolero.data.model.responses.files.FileUploadResponse
import com.elrodor.bolero.data.model.requests.normal.files.FileUploadRequest
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal suspend fun ContactMessageViewModel.uploadSelectedFile(context: Context) {
    val coroutineScope = viewModelScope

    // first() throws NoSuchElementException when attachments is empty.
    val selectedFile = attachments.first()
    // A null stream or a null result from compressImage leaves request null.
    val request = context.contentResolver.openInputStream(selectedFile.uri)?.use { inputStream ->
        when (selectedFile.fileType) {
            FileType.IMAGE -> {
                // The second argument is 10 × 1024 × 1024 = 10,485,760.
                compressImage(inputStream, 10L * 1024 * 1024)?.let {
                    FileUploadRequest(it, selectedFile.name)
                }
            }

            FileType.PDF, FileType.FILE -> {
                FileUploadRequest(inputStream, selectedFile.name)
            }
        }
    }

    if (request == null) {
        controls.messageController.show(
            BoleroMessage.Error(
                controls.resources.getString(R.string.error_file_read_failure)
            )
        )
        return
    }

    val serviceRequestHandler =
        serviceRequestHandler
    // Launches a new coroutine because process is suspending and the handler callback is not.
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        coroutineScope.launch {
            process(
                state = NetworkDataState.Error<FileUploadResponse>(BoleroServiceError(status = null)),
                updateIsLoading = { isLoading = it; updateIsLoadingDialog() },
                updateError = { error = it },
                updateData = { fileResponse -> updateAttachments(fileResponse, context) })
        }
    }
    coroutineScope.launch(exceptionHandler) {
        sendUploadRequest(serviceRequestHandler, request, exceptionHandler, coroutineScope, context)
    }
}
