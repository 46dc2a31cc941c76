package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import com.elrodor.bolero.ui.ext.collectFlow

import kotlinx.coroutines.CoroutineScope

internal suspend fun InboxDocumentViewModel.collectRequestedDocument(
    scope: CoroutineScope,
    documentId: String,
    title: String,
) {
    // Every emitted account is passed to the collector along with this document's id and title.
    accountProvider.currentAccount.collectFlow(
        scope = scope,
        collector = InboxDocumentRowCollector(this, documentId, title),
    )
}
