/*
 * Builds the screen where a user picks how to authenticate, along with the tiles for each method.
 * The screen logs one analytics screen view, chosen by whether a user ID was given, then lays out
 * a scaffold whose top bar and body come from header and column helpers. Each method composable
 * wraps AuthMethodTile with its own title, icon and tinted colour. Its click first records a
 * registration method event and then navigates to the destination it was given.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.model.local.authentication.AuthenticationMethodType
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination

/**
 * Title, subtitle, userId and allowedMethods are passed unchanged to the body column, and only
 * userId is read here.
 */
@Composable
fun AuthenticationMethodsScreen(
    controls: ScreenControls,
    userId: String? = null,  // If null, this means that we are in registration flow, needs analytics
    // If not null, we are in forgot_pin flow, needs other analytics
    allowedMethods: List<AuthenticationMethodType>,
    title: String? = null,
    subtitle: String? = null
) {
    //Register screen view based on flow
    LaunchedEffect(controls) {
        // Keyed on controls, the effect runs when the screen enters composition and again only if
        // a new controls object arrives. A later change of userId alone does not log a second
        // view.
        if (userId == null) {
            controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackAuthenticationRegistrationMethodScreen())
        } else {
            controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackRegisteredForgotPinScreen())
        }
    }

    // The scaffold call yields Unit, so this return only ends the function. The header receives
    // controls, and the body column receives the scaffold's content parameter.
    return BoleroScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AuthenticationMethodsHeaderContent(controls).invoke(currentComposer, 0)
        },
        content = {
            AuthenticationMethodsColumn(title, userId, subtitle, allowedMethods, controls)(it)
        }
    )
}
@Composable
fun DigipassMethod(
    controls: ScreenControls,
    destination: AuthDestination
) {
    // Tracking runs before navigation in the same click, so each tap logs one event with the
    // DIGIPASS parameter and then navigates to the destination. The colour is ARGB: the alpha byte
    // 0x29 is 41, so the tint is about 16% opaque (41/255).
    AuthMethodTile(
        text = stringResource(id = R.string.greet_user_method_digipass_title),
        iconRes = R.drawable.ic_temp_key_white,
        color = Color(0x29822782),
        onClick = {
            controls.analyticsProvider.trackEvent(
                AnalyticsEvent.RegistrationMethodEvent(
                    AnalyticsEventParameters.AuthenticationSelectParameter.DIGIPASS
                )
            )
            controls.navController.navigate(destination)
        }
    )
}

@Composable
fun ItsmeMethod(
    controls: ScreenControls,
    destination: AuthDestination
) {
    // Uses the same track-then-navigate order as the Digipass tile, with the ITSME parameter and
    // the same 0x29 alpha in its tint.
    AuthMethodTile(
        text = stringResource(id = R.string.greet_user_method_itsme_title),
        iconRes = R.drawable.ic_vertu_logo,
        color = Color(0x29FF4612),
        onClick = {
            controls.analyticsProvider.trackEvent(
                AnalyticsEvent.RegistrationMethodEvent(
                    AnalyticsEventParameters.AuthenticationSelectParameter.ITSME
                )
            )
            controls.navController.navigate(destination)
        }
    )
}

@Composable
fun ReaderMethod(
    controls: ScreenControls,
    destination: AuthDestination
) {
    // Follows the same track-then-navigate order with the READER parameter, and its colour shares
    // the 0x29 alpha, about 16% opaque.
    AuthMethodTile(
        text = stringResource(id = R.string.greet_user_method_reader_title),
        iconRes = R.drawable.ic_temp_white,
        color = Color(0x290097DB),
        onClick = {
            controls.analyticsProvider.trackEvent(
                AnalyticsEvent.RegistrationMethodEvent(
                    AnalyticsEventParameters.AuthenticationSelectParameter.READER
                )
            )
            controls.navController.navigate(destination)
        }
    )
}

/**
 * Every method tile spans the full width: the caller's modifier is applied first and fillMaxWidth
 * is chained after it. The content builds BoleroTileContent from the icon, colour and text, then
 * invokes it with the tile content's receiver scope.
 */
@Composable
fun AuthMethodTile(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int,
    color: Color,
    onClick: () -> Unit
) {
    // The tile stays exposed to accessibility services, and onClick
    // fires on touch.
    TileComponent(
        modifier = modifier
            .fillMaxWidth(),
        onClick = onClick,
        content = {
            BoleroTileContent(iconRes, color, text)(this)
        }
    )
}
