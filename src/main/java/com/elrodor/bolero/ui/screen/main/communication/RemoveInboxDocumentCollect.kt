/*
 * Collects the current account flow in the given scope with a RemoveInboxDocumentCollector holding
 * this view model, the document id and the completion callback.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CommunicationViewModel.collectRemoveInboxDocument(
    scope: CoroutineScope,
    documentId: String,
    onComplete: () -> Unit,
) {
    accountProvider.currentAccount.collectFlow(scope, RemoveInboxDocumentCollector(this, documentId, onComplete))
}
