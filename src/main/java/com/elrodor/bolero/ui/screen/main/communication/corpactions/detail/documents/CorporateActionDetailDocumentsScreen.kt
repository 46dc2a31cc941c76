/*
 * Compose screen for a corporate action's documents: it records an analytics screen view, then
 * shows a scaffold whose header has the documents title and a back button that pops the navigation
 * back stack. The body is drawn by DocumentsContent using the shared detail view model.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.documents

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel

@Composable
fun CorporateActionDetailDocumentsScreen(controls: ScreenControls, model: CorporateActionDetailViewModel, itemId: String) {
    // Keying on Unit runs this block once when the screen enters composition, not on every
    // recomposition, so each visit is tracked a single time.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackCorporateEventDocumentsScreen()
        )
    }
    rememberScrollState()
    BoleroScaffold(
        topBar = {
            BoleroHeader(
                content = { Text(text = stringResource(R.string.corporate_action_documents_title), style = BoleroTheme.typography.sectionTitle.copy(color = BoleroHeaderColors.themeColors().titleColor)) },
                onBackButtonClicked = { controls.navController.popBackStack() },
            )
        }
    ) {
        // The scaffold passes its inner padding as `it`; forwarding it keeps the list below the
        // top bar.
        DocumentsContent(model).invoke(it)
    }
}
