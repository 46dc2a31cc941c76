/*
 * Shows one inbox document. It logs the detail-screen view once, asks the view model to fetch the
 * document unless it already holds a successful state, and lays out a scaffold whose top bar and
 * body are built from the view model.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun InboxDocumentScreen(
    controls: ScreenControls,
    viewModel: InboxDocumentViewModel,
    documentId: String,
    title: String,
) {
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        controls.analyticsProvider.trackScreen(screen = AnalyticsScreen.TrackInboxDetailScreen())
    }

    // The fetch effect exists only while documentState is not Success, and it relaunches when
    // documentId changes or the state leaves Success.
    if (viewModel.documentState !is NetworkDataState.Success<*>) {
        LaunchedEffect(documentId) {
            viewModel.requestDocument(
                title = title,
                documentId = documentId,
            )
        }
    }
    BoleroScaffold(
        topBar = {
            InboxDocumentContent(0, controls, title, viewModel, context).invoke(currentComposer, 0)
        },
        content = InboxDocumentBody(
            viewModel = viewModel,
        ),
    )
}
