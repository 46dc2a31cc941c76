/*
 * Shows the hotspot document screen body. It reads the view model's network state and shows an
 * error view, a loading indicator or a PDF viewer to match it. The class is itself the composable
 * lambda that takes padding, so an instance can be passed wherever screen content of that shape is
 * expected.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.document

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import android.net.Uri
import com.elrodor.bolero.ui.component.common.pdf.PdfViewer
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentStateContent

class HotspotDocumentContent(val viewModel: HotspotDocumentViewModel) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        Box(modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The state is read once into a local so that each when branch smart-casts the same
            // value.
            val state = viewModel.state.value
            when (state) {
                is NetworkDataState.Error -> showErrorStateComponent(
                    error = state.error,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                )

                is NetworkDataState.Loading -> loadingState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                )

                is NetworkDataState.Success<*> -> {
                    PdfViewer(
                        content = remember(state) {
                            // Keying remember on state keeps one wrapper across recompositions and
                            // builds a new one only when a different state object arrives. The
                            // cast treats the success payload as a Uri.
                            InboxDocumentStateContent(state as NetworkDataState.Success<Uri>)
                        }
                    )
                }
            }
        }
    }
}
