/*
 * Receives activity results for attachments and hands them to the view model on Dispatchers.IO.
 * The file-picker variant expects a nullable Uri and forwards it together with the upload-error
 * state. The camera variant expects a Boolean and relies on the temporary camera URI state. A
 * single state field holds whichever MutableState its constructor got, so invoke casts it back
 * according to kind.
 */
package com.elrodor.bolero.ui.screen.main.contact

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Handles both the file picker result (kind 0) and the camera result (kind 1).
internal class FilePickedHandler private constructor(
    private val kind: Int,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val viewModel: ContactMessageViewModel,
    private val state: MutableState<*>,
) : (Any?) -> Unit {
    constructor(
        coroutineScope: CoroutineScope,
        context: Context,
        viewModel: ContactMessageViewModel,
        uploadErrorState: MutableState<String?>,
    ) : this(0, coroutineScope, context, viewModel, uploadErrorState)

    constructor(
        coroutineScope: CoroutineScope,
        tempCameraUriState: MutableState<Uri?>,
        context: Context,
        viewModel: ContactMessageViewModel,
    ) : this(1, coroutineScope, context, viewModel, tempCameraUriState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // A null URI leads to no work at all.
                val uri = result as Uri?
                if (uri != null) {
                    // onFilePicked runs on Dispatchers.IO, so whatever file access it does stays
                    // off the main thread.
                    coroutineScope.launch(Dispatchers.IO) {
                        context.onFilePicked(
                            uri = uri,
                            model = viewModel,
                            uploadError = state as MutableState<String?>,
                        )
                    }
                }
            }

            else -> {
                val success = result as Boolean
                // The Boolean result carries no location, so the camera path needs both a true
                // result and a URI already stored in the state before calling onCameraResult.
                if (success && state.value != null) {
                    coroutineScope.launch(Dispatchers.IO) {
                        context.onCameraResult(
                            model = viewModel,
                            tempCameraUri = state as MutableState<Uri?>,
                        )
                    }
                }
            }
        }
    }
}
