package com.elrodor.bolero.ui.screen.main.contact

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

class ContactMessageViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val contactInfoProvider: ContactInfoProvider,
) :
    ViewModel() {

    /**
     * Must be assigned before first use, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenControls: ScreenControls

    val submitState = mutableStateOf<NetworkDataState>(NetworkDataState.Loading)
    val topicsState = mutableStateOf<NetworkDataState>(NetworkDataState.Loading)
    val selectedTopic = mutableStateOf<NameIdClass?>(null)
    val messageField = mutableStateOf(TextFieldValue(""))
    val attachments = SnapshotStateList<FileMetadata>()
    val emailField = mutableStateOf(TextFieldValue(""))

    /**
     * Enabled only with a chosen topic and a message with some non-whitespace text.
     */
    val canSubmit: State<Boolean> = derivedStateOf {
        selectedTopic.value != null && messageField.value.text.isNotBlank()
    }

    /**
     * Attachments alone never enable upload; the submit conditions must hold too.
     */
    val canUpload: State<Boolean> = derivedStateOf {
        canSubmit.value && attachments.isNotEmpty()
    }

    internal fun updateTopicsState(state: NetworkDataState) {
        topicsState.value = state
    }

    /**
     * With attachments and no fileId, this call only uploads and sends nothing. A given fileId
     * skips the upload even if attachments remain.
     */
    fun submit(context: Context, fileId: String? = null, onSuccess: (() -> Unit)? = null) {
        // Attachments are uploaded first as long as no file id is given
        if (attachments.isNotEmpty() && fileId == null) {
            viewModelScope.launch {
                uploadAttachments(context)
            }
        } else {
            viewModelScope.launch {
                sendMessage(context, fileId, onSuccess)
            }
        }
    }

    companion object
}
