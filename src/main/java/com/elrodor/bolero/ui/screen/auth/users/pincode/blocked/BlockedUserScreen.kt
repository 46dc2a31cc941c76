/*
 * Shows the blocked-user screen in a BoleroScaffold with BlockedUserMessageContent as its body.
 * Once per view model it records an analytics screen view and gives the view model its controls,
 * and the system back button also calls navigateBack.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode.blocked

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun BlockedUserScreen(
    controls: ScreenControls,
    model: BlockedUserViewModel,
    userId: String
) {
    val content = BlockedUserMessageContent(controls, model, userId)
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackRegisteredUserBlockedScreen())
        // controls is lateinit in the view model, so navigateBack depends on this assignment
        // having run.
        model.controls = controls
    }
    BackHandler { model.navigateBack() }
    BoleroScaffold(
        modifier = Modifier
            .fillMaxSize(),
        content = content
    )
}
