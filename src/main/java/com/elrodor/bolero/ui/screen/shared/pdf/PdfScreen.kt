/*
 * Full-screen PDF page. On entry it records an analytics screen view and asks PdfViewModel to
 * download the document. It then renders whatever documentState holds: a viewer, an error
 * component or a loading indicator. The header shows the title, a back button that navigates up,
 * and an action menu built from the sharing flag, the view model, the colors and the context.
 * Because documentState is Compose state, reading it here makes each change recompose the body.
 */
package com.elrodor.bolero.ui.screen.shared.pdf

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.elrodor.bolero.data.model.error.BoleroServiceError
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.pdf.PdfViewer
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentStateContent
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.SharePdfAction

@Composable
fun PdfScreen(
    controls: ScreenControls,
    viewModel: PdfViewModel,
    title: String,
    url: String,
    allowSharing: Boolean,
    transparentHeader: Boolean,
) {
    val context = LocalContext.current
    // The same color set is handed to both the header and PdfHeaderActions.
    val headerColors = if (transparentHeader) {
        BoleroHeaderColors.transparentColors()
    } else {
        BoleroHeaderColors.themeColors()
    }

    // Only track and fetch while no document has been loaded yet
    if (viewModel.documentState.value !is NetworkDataState.Success) {
        // The effect is keyed on url, so a new url restarts it. Once the state is Success, this
        // branch leaves composition and the effect does not run again for this view model. After
        // an Error, the effect stays composed with the same key, so the download is not retried
        // unless url changes or the screen re-enters composition.
        LaunchedEffect(key1 = url) {
            // The screen is tracked as "pdf", with the title sent as the item name.
            val analyticsParameters: ArrayList<AnalyticsScreenParameters.ScreenParameters> =
                arrayListOf(
                    AnalyticsScreenParameters.ItemNameParameter(title)
                )
            controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackPdfScreen("pdf", analyticsParameters))

            // requestDocument launches in viewModelScope and returns at once. Leaving this
            // screen's composition therefore does not cancel the download.
            viewModel.requestDocument(title, url)
        }
    }

    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(
                title = title,
                colors = headerColors,
                menu = PdfHeaderActions(allowSharing, viewModel, headerColors, context, title),
                onBackButtonClicked = { controls.navController.navigateUp() }
            )
        }
    ) {
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            when (val documentState = viewModel.documentState.value) {
                is NetworkDataState.Success -> {
                    // remember is keyed on the Success value, so the content wrapper is rebuilt
                    // only when a different state arrives, not on every recomposition.
                    PdfViewer(content = remember(documentState) {
                        InboxDocumentStateContent(state = documentState)
                    })
                }
                is NetworkDataState.Error -> {
                    // PdfViewModel reports failures as Error(null), so the default
                    // BoleroServiceError is what appears for its download failures.
                    showErrorStateComponent(
                        error = documentState.error ?: BoleroServiceError(),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    )
                }
                is NetworkDataState.Loading -> {
                    loadingState(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    )
                }
            }
        }
    }
}
