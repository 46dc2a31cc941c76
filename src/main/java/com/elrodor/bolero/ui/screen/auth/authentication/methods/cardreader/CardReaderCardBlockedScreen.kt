/*
 * Shows the card-reader "card blocked" screen. On first composition it records an analytics event
 * and hands the view model its controls. Both system back and navigation then go through the view
 * model's navigateBack, which picks the next destination. The body is built by
 * CardReaderCardBlockedMessageContent, which returns a function of the scaffold padding.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.toolbar.BoleroTopBar
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * The top bar is created without a back action here, so system back is handled only by the
 * BackHandler below.
 */
@Composable
fun CardReaderCardBlockedScreen(
    controls: ScreenControls,
    viewModel: CardReaderCardBlockedViewModel,
) {

    val context = LocalContext.current

    // Runs once per view model instance. It sets controls, which navigateBack later reads through
    // the lateinit property.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackAuthenticationCardreaderBlockedScreen())
        viewModel.controls = controls
    }

    // Enabled, so the system back press is intercepted here and navigateBack is called from this
    // handler.
    BackHandler(
        enabled = true,
        onBack = {
            viewModel.navigateBack()
        }
    )

    // The context captured during composition is passed into the content builder together with the
    // view model and controls.
    BoleroScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { BoleroTopBar() }
    ) { padding ->
        CardReaderCardBlockedMessageContent(viewModel, controls, context).invoke(padding)
    }

}
