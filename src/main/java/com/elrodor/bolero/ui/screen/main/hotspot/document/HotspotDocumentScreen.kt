/*
 * Tracks an analytics view for the hotspot document screen and, while the document view model
 * holds no successful result, starts downloading the document. Failures in that download become an
 * error state through a dedicated exception handler, and the scaffold renders the header and
 * content from the same view model.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.document

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope

import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@Composable
fun HotspotDocumentScreen(
    controls: ScreenControls,
    hotspotViewModel: HotspotViewModel, // Supplies the security type for analytics
    viewModel: HotspotDocumentViewModel,
    iwNotation: String,
    title: String,
    documentId: String,
) {
    val context = LocalContext.current
    val colors = BoleroHeaderColors.themeColors()
    // Keyed on documentId, so one screen view is tracked per document shown, not per
    // recomposition.
    LaunchedEffect(documentId) {
        // If the hotspot summary has not loaded successfully, summary and securityType stay null
        // and the parameter is sent with null.
        val summary: HotspotSummaryResponse? = hotspotViewModel.summaryState.asSuccess()?.data
        val securityType: SecurityType? = summary?.parsedSecurityType()
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackHotspotDocumentScreen(
                "hotspot_document",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                    AnalyticsScreenParameters.ItemNameParameter(iwNotation),
                    AnalyticsScreenParameters.SecurityTypeParameter(securityType)
                )
            )
        )
    }
    // Reading state during composition re-checks it on change; once it is Success, the fetch
    // effect is no longer composed.
    if (viewModel.state.value !is NetworkDataState.Success<*>) {
        LaunchedEffect(documentId) { // Effect runs again when documentId changes
            val exceptionHandler = RequestDocumentExceptionHandler(CoroutineExceptionHandler, viewModel)
            // Launched in viewModelScope, not the effect's scope, so the download keeps running if
            // the effect leaves composition.
            viewModel.viewModelScope.launch(exceptionHandler) {
                viewModel.fetchDocument(iwNotation, documentId, title)
            }
        }
    }

    BoleroScaffold(
        topBar = DocumentHeaderContent(title, viewModel, colors, context, controls) as @Composable () -> Unit, // Pass header composable to BoleroScaffold
        content = { padding ->
            HotspotDocumentContent(viewModel)(padding)
        }
    )
}
