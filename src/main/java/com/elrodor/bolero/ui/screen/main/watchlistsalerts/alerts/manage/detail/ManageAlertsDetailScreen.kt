/*
 * Hosts the alert detail screen. It builds a resources helper, starts loading the alert once per
 * view model, and wraps the body in a scaffold with a titled header. The view model receives the
 * screen controls before the loader is launched. The header's half-bottom panel and the body both
 * read the same view model.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import kotlinx.coroutines.launch

@Composable
fun ManageAlertsDetailScreen(controls: ScreenControls, viewModel: ManageAlertsDetailViewModel, alertId: String) {
    val context = LocalContext.current
    // Rebuilt only when the context changes, so recompositions reuse the same BoleroResources
    // instance.
    val resources = remember(context) { BoleroResources(context) }

    // Keyed on the view model, so tracking and loading run again only for a new view model
    // instance, not on every recomposition; a change of alertId alone does not restart them.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackManageAlertsScreen())
        // Assigned before the loader is launched, so code run by the loader can already use the
        // controls.
        viewModel.controls = controls
        // Launched in viewModelScope rather than the effect's own scope, so loading is not
        // cancelled when this screen leaves composition.
        viewModel.viewModelScope.launch {
            InitAlertLoader(viewModel, alertId)()
        }
    }
    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(
                title = stringResource(R.string.alert_details),
                halfBottomContent = { ManageAlertsDetailPanelContent(viewModel).invoke(currentComposer, 0) },
                onBackButtonClicked = { controls.navController.popBackStack() },
            )
        },
        content = { innerPadding ->
            ManageAlertsDetailContent(
                viewModel = viewModel,
                resources = resources,
                screenControls = controls,
                paddingValues = innerPadding
            )
        }
    )
}
