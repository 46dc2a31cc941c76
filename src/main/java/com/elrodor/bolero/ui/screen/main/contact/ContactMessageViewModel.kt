/*
 * Holds the contact form's Compose state: topic, message, email and attachments, plus the submit
 * and topics network states. canSubmit and canUpload are derived from that state and recompute
 * whenever it changes. If attachments are present, submit uploads first and parks the success
 * callback in pendingOnSuccess. updateAttachments then re-enters submit with the uploaded file's
 * uuid, which takes the sending branch. controls must be assigned before updateIsLoadingDialog
 * runs, and getTopics relies on loadContactTopics eventually moving topicsState out of Loading.
 */
package com.elrodor.bolero.ui.screen.main.contact

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.file.UploadFile
import com.elrodor.bolero.data.model.responses.help.contact.ContactTopicsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.responses.files.FileUploadResponse
import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import com.elrodor.bolero.data.state.asSuccess
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContactMessageViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val contactInfoProvider: ContactInfoProvider,
) :
    ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the
     * screen must set it before any dialog update.
     */
    lateinit var controls: ScreenControls

    val submitState = mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
    @JvmField
    val topicsState = mutableStateOf<NetworkDataState<ContactTopicsResponse>>(NetworkDataState.Loading)
    @JvmField
    val selectedTopic = mutableStateOf<ContactTopicsResponse.Row?>(null)
    val messageField = mutableStateOf(TextFieldValue(""))
    val attachments = SnapshotStateList<UploadFile>()
    val emailField = mutableStateOf(TextFieldValue(""))

    @JvmField
    val canSubmit: State<Boolean> = derivedStateOf {
        selectedTopic.value != null && messageField.value.text.isNotBlank()
    }

    val canUpload: State<Boolean> = derivedStateOf {
        // This is true only when the form is submittable and at least one attachment is queued.
        canSubmit.value && attachments.isNotEmpty()
    }

    internal fun updateTopicsState(state: NetworkDataState<ContactTopicsResponse>) {
        topicsState.value = state
    }

    fun submit(context: Context, fileId: String? = null, onSuccess: (() -> Unit)? = null) {
        // Attachments are uploaded first as long as no file id is given
        if (attachments.isNotEmpty() && fileId == null) {
            pendingOnSuccess = onSuccess
            viewModelScope.launch {
                uploadAttachments(context)
            }
        } else {
            // This branch runs when there is nothing to upload or when the upload's file id has
            // already been passed back in.
            viewModelScope.launch {
                sendMessage(context, fileId, onSuccess)
            }
        }
    }

    var isLoading by mutableStateOf(false)
    var error by mutableStateOf<BoleroServiceError?>(null)

    /** Shows the loading dialog while an upload runs, and a failed upload's message after it. */
    fun updateIsLoadingDialog() {
        if (isLoading) {
            controls.loadingController.showDialog()
        } else {
            controls.loadingController.dismissDialog()
            error?.let { controls.messageController.show(it.toBoleroMessage(controls.resources)) }
        }
    }

    /**
     * This holds the callback only between an upload-triggering submit and the matching
     * updateAttachments call.
     */
    private var pendingOnSuccess: (() -> Unit)? = null

    /** The collector of the contact info state that loadContactTopics started last. */
    internal var topicsCollectorJob: Job? = null

    /** The attachment is uploaded: the message is sent with the stored file's id. */
    fun updateAttachments(fileResponse: FileUploadResponse, context: Context) {
        val onSuccess = pendingOnSuccess
        // The callback is cleared before re-submitting, so it is handed on exactly once.
        pendingOnSuccess = null
        submit(context, fileResponse.uuid, onSuccess)
    }

    fun updateSelectedTopic(topic: ContactTopicsResponse.Row?) {
        selectedTopic.value = topic
    }

    /** Loads the topics and hands their rows on once they arrived. */
    suspend fun getTopics(onSuccess: (List<ContactTopicsResponse.Row>) -> Unit) {
        loadContactTopics()
        // The first value that is not Loading ends the wait. onSuccess runs only when asSuccess
        // yields a result, so an Error state returns without calling it.
        snapshotFlow { topicsState.value }.first { it !is NetworkDataState.Loading }
            .asSuccess()?.let { onSuccess(it.data.rows) }
    }

    private suspend fun uploadAttachments(context: Context) = uploadSelectedFile(context)

    /** Sends the form once, for the account selected now. */
    private suspend fun sendMessage(context: Context, fileId: String?, onSuccess: (() -> Unit)?) {
        // filterNotNull suspends until an account exists, and take(1) stops collecting after it.
        // The form is therefore sent once, even if the account changes later.
        accountProvider.currentAccount.filterNotNull().take(1)
            .collect(ContactFormSubmitter(this, context, fileId, onSuccess))
    }

    companion object
}
