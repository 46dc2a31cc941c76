/*
 * Fills the body of the inbox document screen from the view model's document state. Inside a
 * padded, full-size box it shows a loading indicator, an error component, or a PdfViewer that
 * loads the document's Uri.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.pdf.PdfViewer
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent

/**
 * Acts as a composable lambda that receives padding from its caller; the view model is its only
 * source of what to show.
 */
class InboxDocumentBody(
    private val viewModel: InboxDocumentViewModel,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(values: PaddingValues) {
        // The caller's padding is applied before fillMaxSize, so the box fills only the area left
        // inside that padding.
        Box(
            modifier = Modifier
                .padding(values)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Binding the state to a local val lets each branch smart-cast it. The Success branch
            // then casts to Success<Uri>, so its data is assumed to be a Uri. Because remember is
            // keyed on the state object, a new or unequal Success state builds a fresh loader.
            when (val documentState = viewModel.documentState) {
                is NetworkDataState.Loading -> loadingState(modifier = Modifier.fillMaxSize().padding(16.dp))
                is NetworkDataState.Error<*> -> showErrorStateComponent(
                    error = documentState.error,
                    modifier = Modifier.fillMaxSize().padding(16.dp)
                )
                is NetworkDataState.Success<*> -> PdfViewer(
                    // Reuse the loader as long as the loaded document stays the same
                    content = remember(documentState) { InboxDocumentStateContent(documentState as NetworkDataState.Success<Uri>) }
                )
            }
        }
    }
}
