/*
 * Publishes a generic network error (an Error with no payload) to the inbox state, then passes it
 * through processWithDefaults with an empty error handler and a success handler forwarding to
 * onInboxItemRead.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.data.model.responses.inbox.InboxItemResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal suspend fun CommunicationViewModel.applyNetworkError(onComplete: () -> Unit) {
    val networkState: NetworkDataState<InboxItemResponse> = NetworkDataState.Error(null)
    updateInboxState(networkState)

    networkState.processWithDefaults<InboxItemResponse>(
        onError = {},
        onSuccess = {
            onInboxItemRead(inboxItemResponse = it, onComplete = onComplete)
        },
    )
}
