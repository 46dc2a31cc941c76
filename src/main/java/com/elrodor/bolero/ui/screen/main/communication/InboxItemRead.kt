/*
 * Reacts to a successful inbox read by marking corporate actions as loading, reloading the inbox,
 * forcing a communication refresh, then invoking the completion callback.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.data.model.responses.inbox.InboxItemResponse
import com.elrodor.bolero.data.state.NetworkDataState

internal suspend fun CommunicationViewModel.onInboxItemRead(
    inboxItemResponse: InboxItemResponse,
    onComplete: () -> Unit,
) {
    corporateActionsState.value = NetworkDataState.Loading
    loadInbox()
    communicationProvider.refresh(force = true, skipDelay = false)
    onComplete()
}
