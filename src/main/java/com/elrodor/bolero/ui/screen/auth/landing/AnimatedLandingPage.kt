/*
 * Wraps LandingPageContent as an AnimatedContent content lambda that draws each LandingHint page.
 */
package com.elrodor.bolero.ui.screen.auth.landing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

val AnimatedLandingPage: @Composable AnimatedContentScope.(LandingHint) -> Unit = { page ->
    LandingPageContent(page)
}
