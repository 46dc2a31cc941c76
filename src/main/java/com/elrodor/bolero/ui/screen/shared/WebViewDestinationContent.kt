/*
 * Picks the screen for a WebView destination by decoding the typed route from the back stack entry
 * and checking its URL. The check ignores case, so a URL ending in "Doc.PDF" opens the PDF viewer.
 * A URL such as "file.pdf?x=1" opens the web view, because the query comes after the extension.
 */
package com.elrodor.bolero.ui.screen.shared

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.pdf.PdfScreen
import com.elrodor.bolero.ui.screen.shared.pdf.PdfViewModel
import com.elrodor.bolero.ui.screen.shared.webview.WebViewScreen

// URLs ending in ".pdf" are shown in the PDF viewer, everything else in the web view
fun WebViewDestinationContent(
    controls: ScreenControls,
    authenticationState: AuthenticationState,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val navData = backStackEntry.toRoute<SharedDestination.WebView>()
    if (navData.url.endsWith(".pdf", ignoreCase = true)) {
        // The PdfViewModel is scoped to this back stack entry. The final flag is true only when
        // the user is unauthenticated.
        PdfScreen(
            controls,
            hiltViewModel<PdfViewModel>(backStackEntry),
            navData.title,
            navData.url,
            navData.allowSharing,
            authenticationState is AuthenticationState.Unauthenticated,
        )
    } else {
        // allowDownloads is used only on this branch, and the whole decoded route is passed along
        // as well.
        WebViewScreen(
            controls,
            navData.title,
            navData.url,
            navData.allowSharing,
            navData.allowDownloads,
            navData,
        )
    }
}
