/*
 * Holds a hotspot document's download state, starting at Loading, plus the URL and PDF providers
 * that fetchDocument uses to fill it.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.document

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.elrodor.bolero.data.network.request.download.provider.DownloadUrlProvider
import com.elrodor.bolero.data.provider.PdfProvider
import com.elrodor.bolero.data.state.NetworkDataState

class HotspotDocumentViewModel(
    val downloadUrlProvider: DownloadUrlProvider,
    val pdfProvider: PdfProvider
) : ViewModel() {
    val state = mutableStateOf<NetworkDataState<out Any?>>(NetworkDataState.Loading)
}
