/*
 * Marks an inbox document as read or unread for the current account. It collects the account
 * provider's currentAccount flow in this scope and passes each account to
 * SetInboxReadStateCollector along with the document id, the flag and the completion callback.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.setInboxReadStateAction(
    viewModel: CommunicationViewModel,
    documentId: String,
    read: Boolean,
    onComplete: () -> Unit
) {
    viewModel.accountProvider.currentAccount.collectFlow(this, SetInboxReadStateCollector(viewModel, documentId, read, onComplete))
}
