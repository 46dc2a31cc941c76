/*
 * Shows a full-screen informational message with no top bar, using a title and description from
 * string resources and one full-width button in the sticky bottom slot. Composing the screen
 * records a screen-view analytics event. Clicking the button builds a StickyBottomAction from the
 * activity, a fixed integer and the context, and runs it at once.
 */
package com.elrodor.bolero.ui.screen.auth.update

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.BoleroMessage.Info
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyBottomAction
import com.elrodor.bolero.ui.component.template.BoleroMessage
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun ForceUpdateScreen(controls: ScreenControls) {
    val context = LocalContext.current
    // The cast throws ClassCastException if the composition's context is not an Activity, such as
    // a wrapped context. It reads the same object as context above.
    val activity = LocalContext.current as Activity

    // Keyed on controls, so tracking runs on first composition and again only when a different
    // controls instance is passed, not on every recomposition.
    LaunchedEffect(controls) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackAuthenticationForcedUpdateScreen())
    }

    // The empty topBar lambda draws no bar. The scaffold's padding is applied to the message
    // below.
    BoleroScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {},
    ) { padding ->
        val message = stringResource(R.string.auth_dialog_update_available_message)
        val title = stringResource(R.string.auth_dialog_update_available_title)
        // Arrangement.Top keeps the title and text at the top while the button stays in the sticky
        // bottom slot.
        BoleroMessage(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            message = Info(
                title = title,
                description = message,
            ),
            vertical = Arrangement.Top,
            stickyBottom = {
                Button(
                    onClick = {
                        StickyBottomAction(activity, 2, context)()
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The null contentDescription leaves the button text as the only label screen
                    // readers announce.
                    Icon(
                        Icons.Default.PlayArrow,
                        contentDescription = null,
                    )
                    Text(stringResource(R.string.auth_dialog_update_available_button))
                }
            },
        )
    }
}
