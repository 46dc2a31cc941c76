/*
 * Shows the Digipass authentication screen. When a view model first arrives, it records an
 * analytics screen view and hands the view model its controls, a navigator and the success
 * callback. It then draws a scaffold whose header button and system back both call goBack. The
 * body goes to AuthenticationDigipassCrossfadeContent along with the shared resources and focus
 * manager. If a userId is passed in, the user name check is skipped and the field is prefilled.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass

import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeader
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.navigation.navigator.AuthenticationNavigator
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun AuthenticationDigipassScreen(
    controls: ScreenControls,
    viewModel: AuthenticationDigipassViewModel,
    userId: String? = null,
    onAuthenticationSuccess: (DeviceUser) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // BoleroResources is rebuilt only when the context changes, so recompositions reuse one
    // instance.
    val boleroResources = remember(context) { BoleroResources(context) }

    // Keyed on viewModel, so this setup runs once per view model instance; a later change to
    // userId or onAuthenticationSuccess alone does not rerun it.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackAuthenticationDigipassScreen())
        viewModel.controls = controls
        viewModel.navigator = object : AuthenticationNavigator {
            override fun navigateTo(url: String) {
            }

            override fun navigateBack() {
            }
        }
        viewModel.onAuthenticationSuccess = onAuthenticationSuccess
        if (userId != null) {
            viewModel.skipUserNameCheck = true
            // The selection at userId.length puts the cursor after the last character, so "abc"
            // gives TextRange(3).
            viewModel.fieldValue.value = TextFieldValue(text = userId, selection = TextRange(userId.length))
        }
    }

    BackHandler {
        viewModel.goBack()
    }

    BoleroScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { BoleroAuthHeader(onNavigationClick = { viewModel.goBack() }) },
        content = { AuthenticationDigipassCrossfadeContent(it, viewModel, controls, userId, boleroResources, focusManager) },
    )
}
