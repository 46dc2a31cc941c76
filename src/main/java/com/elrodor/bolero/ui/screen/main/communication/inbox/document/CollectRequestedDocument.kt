package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import com.elrodor.bolero.ui.ext.collectFlow

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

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

/** Loads the document of the current account and marks it read, unless it is already shown. */
internal fun InboxDocumentViewModel.requestDocument(title: String, documentId: String) {
    viewModelScope.launch {
        collectRequestedDocument(this, documentId, title)
    }
}
