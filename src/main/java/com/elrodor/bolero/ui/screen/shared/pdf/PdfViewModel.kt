/*
 * Holds the download result of one PDF as Compose state. It starts as Loading, and requestDocument
 * replaces it with Success carrying the Uri from PdfProvider, or with Error(null) when the
 * download throws.
 */
package com.elrodor.bolero.ui.screen.shared.pdf

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.provider.PdfProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class PdfViewModel(val pdfProvider: PdfProvider): ViewModel() {

    val documentState = mutableStateOf<NetworkDataState<Uri>>(NetworkDataState.Loading)

    fun requestDocument(title: String, url: String) {
        // Exceptions from downloadPdf are logged at debug level and turned into an error state
        // instead of crashing. Cancellation of viewModelScope is not routed to this handler.
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            Timber.d(e, "Fetching document failed")
            documentState.value = NetworkDataState.Error(null)
        }) {
            val downloaded = pdfProvider.downloadPdf(title, url)
            // The state is never set back to Loading, so a repeated call keeps showing the
            // previous result until the new one lands.
            documentState.value = NetworkDataState.Success(downloaded)
        }
    }
}
