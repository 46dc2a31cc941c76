/*
 * Shows the final confirmation of the US contracts onboarding: a full-screen background image, a
 * centered tick icon with a title and explanatory text, and a quit button pinned at the bottom.
 * While the screen is on display, the system back press is swallowed and the hosting AuthActivity
 * is switched to edge-to-edge drawing. The only way forward is the button, which asks the
 * AuthViewModel to move to the next screen when one is given.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.success

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.ext.setEdgeToEdge
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.ui.screen.auth.AuthViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun OnboardingUSContractsSuccessScreen(controls: ScreenControls, model: AuthViewModel?) {
    // The empty handler consumes the back press, so pressing back does nothing instead of popping
    // this screen.
    BackHandler {
    }
    // The screen must be hosted in AuthActivity, because any other host makes this cast throw.
    val context = LocalContext.current as AuthActivity
    // The effect is keyed on the activity, so edge-to-edge is set once per activity instance
    // instead of on every recomposition.
    LaunchedEffect(context) {
        context.setEdgeToEdge(true)
    }
    BoleroScaffold { padding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // The image is drawn outside the scaffold padding and stretched with FillBounds, which
            // ignores its aspect ratio. It therefore covers the whole area, including behind the
            // system bars once edge-to-edge is on.
            Image(
                painter = painterResource(R.drawable.bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )

            // Scaffold insets are applied first, then the fixed 32dp side and 16dp vertical
            // margins inside them.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 32.dp, vertical = 16.dp),
            ) {
                // weight(1f, true) gives this column all the height left after the spacer and the
                // button. That pins the button to the bottom and centers the message block in the
                // remaining space.
                Column(
                    Modifier.weight(1f, true),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_fill_tick_circle),
                        contentDescription = null,
                        modifier = Modifier.size(96.dp),
                        tint = BoleroTheme.colors.primary,
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    BoleroText(
                        text = stringResource(R.string.onboarding_contract_success_success),
                        style = BoleroTheme.typography.base.title.copy(
                            color = BoleroTheme.colors.primary,
                            textAlign = TextAlign.Center,
                        ),
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    BoleroText(
                        text = stringResource(R.string.onboarding_contract_success_copy),
                        style = BoleroTheme.typography.base.body.copy(
                            color = BoleroTheme.colors.secondary,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // With a null model the button still renders, but tapping it does nothing.
                BoleroButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = stringResource(R.string.onboarding_contract_success_quit_cta),
                    onClick = { model?.goToNextScreen() },
                )
            }
        }
    }
}
