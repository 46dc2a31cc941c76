/*
 * Shows the push-notification step of onboarding: a scrollable title, message and illustration,
 * with two buttons pinned beneath them. Both buttons advance onboarding through the shared
 * AuthViewModel, and only the primary one calls registerPushNotifications first. A screen-view
 * analytics event is tracked when the screen enters composition. Back presses are swallowed, so
 * the buttons are the only way forward.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.notifications

import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeader
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.stickybottom.BoleroStickyBottom
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * controls supplies the analytics provider, and viewModel handles registration and navigation for
 * the auth flow.
 */
@Composable
fun OnboardingNotificationsScreen(controls: ScreenControls, viewModel: AuthViewModel) {
    // One scroll state is passed to both the content column and BoleroStickyBottom, so the sticky
    // bottom reads the same scroll position the user moves.
    val scrollState = rememberScrollState()

    //analytics
    LaunchedEffect(viewModel) {
        // Keyed on viewModel, this runs once on entering composition and again only if a different
        // viewModel instance is passed. Ordinary recompositions do not track the event again.
        controls.analyticsProvider.track(AnalyticsScreen.TrackAuthenticationPushNotificationsScreen())
    }

    // Back presses are consumed without navigating away
    BackHandler {
    }

    // The scaffold's paddingValues are applied to the outer column so the content starts below the
    // auth header.
    BoleroScaffold(
        topBar = {
            BoleroAuthHeader()
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives this column only the height left after the sticky bottom is
            // measured, which keeps the buttons on screen while the text and image scroll.
            // Horizontal padding comes after verticalScroll, so it applies inside the scrolled
            // content.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(
                        state = scrollState
                    )
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val notificationsTitleDescription = stringResource(R.string.authentication_push_notification_title)
                Text(
                    text = notificationsTitleDescription,
                    style = BoleroTheme.typography.title,
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.authentication_push_notification_message),
                    style = BoleroTheme.typography.body,
                )

                Spacer(modifier = Modifier.height(70.dp))

                // contentDescription is null, so accessibility services treat the illustration as
                // decorative. Its align overrides the column's Start alignment and centres the
                // fixed 248dp image.
                Image(
                    modifier = Modifier
                        .size(248.dp)
                        .align(alignment = Alignment.CenterHorizontally),
                    painter = painterResource(id = R.drawable.il_onboarding_notifications),
                    contentDescription = null
                )

                // The trailing spacer leaves 16dp below the image at the end of the scrollable
                // area.
                Spacer(modifier = Modifier.height(16.dp))
            }

            BoleroStickyBottom(
                state = scrollState,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Not now only advances onboarding and never calls registerPushNotifications.
                BoleroButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    type = BoleroButtonType.TERTIARY,
                    text = stringResource(R.string.authentication_not_now),
                    onClick = {
                        viewModel.navigateToNextScreenOnboarding()
                    },
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The click handler calls registerPushNotifications first and
                // navigateToNextScreenOnboarding second. Swapping them would navigate before the
                // registration request is made.
                BoleroButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    type = BoleroButtonType.PRIMARY,
                    text = stringResource(R.string.authentication_push_notification_authorize_button),
                    onClick = {
                        viewModel.registerPushNotifications()
                        viewModel.navigateToNextScreenOnboarding()
                    },
                )
            }
        }
    }
}
