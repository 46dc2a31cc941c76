/*
 * Applies a finished inbox state: it removes the documents matched by an InboxFilterPredicate for
 * the received item, reloads the inbox, refreshes communication, and then calls onComplete.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.data.model.responses.inbox.InboxItemResponse

class RemoveInboxDocumentSuccessCollector(
    private val viewModel: CommunicationViewModel,
    private val onComplete: () -> Unit
) {

    suspend fun emit(value: InboxItemResponse) {
        viewModel.inboxDocuments.removeIf(PredicateAdapter(InboxFilterPredicate(value)))
        viewModel.loadInbox()
        viewModel.communicationProvider.refresh(true, false)
        onComplete()
    }
}
