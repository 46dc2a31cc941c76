/*
 * Holds the services that the inbox document extension functions reach through the view model,
 * along with the single Compose-observable document state those functions write.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.download.provider.DownloadUrlProvider
import com.elrodor.bolero.data.provider.PdfProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState

class InboxDocumentViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val downloadUrlProvider: DownloadUrlProvider,
    val accountProvider: AccountProvider,
    val pdfProvider: PdfProvider,
) : ViewModel() {

    /**
     * Starts as Loading, becomes Success when requestInboxDocumentFile finishes and Error when
     * RequestInboxDocumentExceptionHandler fires; the star projection lets both state types share
     * one property, and each assignment recomposes readers.
     */
    internal var documentState by mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
}
