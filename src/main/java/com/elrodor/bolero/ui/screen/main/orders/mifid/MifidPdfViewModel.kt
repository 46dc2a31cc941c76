/*
 * Keeps the screen state of a MiFID PDF request, starting at Loading, and runs each request as a
 * coroutine in viewModelScope that invokes RequestDocumentCollection; request classes publish
 * results back through updateState.
 */
package com.elrodor.bolero.ui.screen.main.orders.mifid

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.PdfProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MifidPdfViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val pdfProvider: PdfProvider,
) : ViewModel() {
    var job: Job? = null
    val state: MutableState<NetworkDataState<Uri>> = mutableStateOf(NetworkDataState.Loading)

    fun requestDocument(registrationId: String, documentName: String) {
        // Cancels the previous run first, so a stale request stops before a new one begins.
        job?.cancel()

        // The launched coroutine passes its own scope on, so collection ends when this job is
        // cancelled or the view model is cleared.
        job = viewModelScope.launch {
            RequestDocumentCollection(
                viewModel = this@MifidPdfViewModel,
                registrationId = registrationId,
                documentName = documentName,
            ).invoke(this)
        }
    }

    companion object {
        fun updateState(model: MifidPdfViewModel, state: NetworkDataState<Uri>) {
            model.state.value = state
        }
    }
}
