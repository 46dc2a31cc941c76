/*
 * Draws a news screen header whose look switches once the content scroll leaves the top. A
 * hasScrolled flag derived from the scroll position drives the title fade, the shadow, the header
 * background, the back-button style and tint, and the hosting activity's system bar styles. While
 * an image is present and the page is unscrolled, the header is transparent with a backed arrow.
 * Otherwise it gets a background, a plain arrow and light bar styles.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.component

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun NewsHeaderComponent(
    modifier: Modifier,
    scrollState: ScrollState,
    title: String,
    hasImage: Boolean,
    onBackClick: () -> Unit,
) {
    // Requires the local context to be a ComponentActivity itself; any other context makes this
    // cast throw.
    val activity = LocalContext.current as ComponentActivity
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel.
    val hasScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    val alpha by animateFloatAsState(if (hasScrolled) 1f else 0f, label = "alpha")
    // Re-applies edge-to-edge only when either key changes; both branches keep a white scrim on
    // the navigation bar.
    LaunchedEffect(hasScrolled, hasImage) {
        val lightScrim = ContextCompat.getColor(activity, android.R.color.white)
        val transparentScrim = ContextCompat.getColor(activity, android.R.color.transparent)
        val navigationBarStyle = SystemBarStyle.light(lightScrim, lightScrim)
        // Example: hasImage=false always takes this branch; hasImage=true with scroll 0 takes the
        // dark style, and with scroll 5 this light one.
        if (hasScrolled || !hasImage) {
            activity.enableEdgeToEdge(
                SystemBarStyle.light(transparentScrim, transparentScrim),
                navigationBarStyle,
            )
        } else {
            // Light status bar content while the header image is still visible
            activity.enableEdgeToEdge(
                SystemBarStyle.dark(transparentScrim),
                navigationBarStyle,
            )
        }
    }
    // The shadow appears only after scrolling; clip=true also clips header content to its shape.
    val shadowElevation = if (hasScrolled) 8.dp else 0.dp
    val headerModifier =
        modifier
            .shadow(
                elevation = shadowElevation,
                clip = true,
                ambientColor = BoleroTheme.colors.overlay,
                spotColor = BoleroTheme.colors.overlay,
            )
    val headerColors =
        BoleroHeaderColors.transparentColors()
    // Passed as backButtonTint: contentOnImage while over the image, content otherwise.
    val imageBackground =
        if (hasImage && !hasScrolled) {
            BoleroTheme.colors.contentOnImage
        } else {
            BoleroTheme.colors.content
        }
    // Over the image the arrow gets an overlay-coloured background; otherwise it is a bare icon
    // with a null second argument.
    val actionType =
        if (hasImage && !hasScrolled) {
            BoleroActionType.IconWithBackground(R.drawable.ic_arrow_left, BoleroTheme.colors.overlay)
        } else {
            BoleroActionType.Icon(R.drawable.ic_arrow_left, null)
        }
    // hasBackground is the inverse of the image-visible condition above, so background, tint and
    // button style switch together.
    BoleroHeader(
        modifier = headerModifier,
        hasBackground = !hasImage || hasScrolled,
        colors = headerColors,
        backButtonActionType = actionType,
        backButtonTint = imageBackground,
        onBackButtonClicked = onBackClick,
        content = {
            Text(
                modifier = Modifier.alpha(alpha),
                text = title,
            )
        },
    )
}
