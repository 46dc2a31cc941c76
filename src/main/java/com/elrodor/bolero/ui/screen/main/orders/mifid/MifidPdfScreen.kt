/*
 * Shows a PDF requested by registration id and document name, switching between loading, error and
 * viewer content according to the view model's state. The request runs in the model's own scope
 * and its job is kept on the model. Because of that, leaving composition does not cancel it, and a
 * repeat launch cancels the earlier job. A successful state is wrapped once in a renderer for the
 * viewer, and the top bar is built from the same model.
 */
package com.elrodor.bolero.ui.screen.main.orders.mifid

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.pdf.BoleroPdfViewer
import com.elrodor.bolero.ui.component.common.states.BoleroErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.BoleroLoadingStateComponent
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentStateContent
import com.elrodor.bolero.ui.screen.main.hotspot.document.DocumentHeaderContent
import kotlinx.coroutines.launch

@Composable
fun MifidPdfScreen(
    controls: ScreenControls,
    model: MifidPdfViewModel,
    documentName: String,
    registrationId: String,
) {
    val context = LocalContext.current
    val headerColors = BoleroHeaderColors.themeColors()

    // This runs once per model instance; recomposition alone does not relaunch it, but a new model
    // does.
    LaunchedEffect(model) {
        // Only (re)load the document when it has not been loaded successfully yet
        if (model.state.value !is NetworkDataState.Success) {
            // Cancelling the previous job first keeps two requests from racing to write the same
            // state.
            model.job?.cancel()
            model.job = model.viewModelScope.launch {
                model.requestDocument(registrationId, documentName)
            }
        }
    }

    BoleroScaffold(
        topBar = {
            DocumentHeaderContent(model, headerColors, context, documentName, controls).invoke(currentComposer, 0)
        },
    ) {
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
        ) {
            // Reading state.value here subscribes the body to it, so each state change recomposes
            // this branch.
            when (val state = model.state.value) {
                is NetworkDataState.Loading -> BoleroLoadingStateComponent(modifier = Modifier.fillMaxSize().padding(16.dp))
                is NetworkDataState.Error -> {
                    BoleroErrorStateComponent(
                        error = state.error,
                        modifier = Modifier.fillMaxSize().padding(16.dp),
                    )
                }

                is NetworkDataState.Success -> {
                    // This is keyed on the state, so the renderer is rebuilt only when a new
                    // Success instance arrives.
                    val renderer = remember(state) {
                        InboxDocumentStateContent(state)
                    }
                    BoleroPdfViewer(null, Color.Transparent, renderer)
                }
            }
        }
    }
}
