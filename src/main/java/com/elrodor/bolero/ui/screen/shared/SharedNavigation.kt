/*
 * Registers the shared screens on a navigation graph: a cookie statement, a type-safe PDF view, a
 * string-route PDF view, a web view and a sign screen. The same ScreenControls reach every
 * destination, and AuthenticationState reaches all but the sign screen. The cookie, type-safe PDF
 * and sign destinations go through javaRoute, which calls the given four-argument function with
 * the animated scope, the back stack entry, the current composer and 0. The string-route PDF
 * destination reads its arguments from the entry's bundle and falls back to empty strings and
 * false when they are absent.
 */
package com.elrodor.bolero.ui.screen.shared

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.pdf.PdfScreen
import com.elrodor.bolero.ui.screen.shared.pdf.PdfViewModel

import kotlin.reflect.typeOf

/**
 * Meant to be called inside a NavHost graph builder; every content lambda here reads the
 * authenticationState passed in this call, not a later value.
 */
fun NavGraphBuilder.addSharedDestinations(
    controls: ScreenControls,
    authenticationState: AuthenticationState,
) {
    composable<SharedDestination.CookieStatement>(
        content = javaRoute(CookieStatementDestination(
            controls,
            authenticationState,
        )),
    )

    composable<SharedDestination.PdfView>(
        content = javaRoute(PdfViewDestination(
            controls,
            authenticationState,
        )),
    )

    // string-route destination
    composable(
        "pdf?url={url}&title={title}&allowSharing={allowSharing}",
        arguments = listOf(
            navArgument("url") { type = NavType.StringType },
            navArgument("title") { type = NavType.StringType },
            navArgument("allowSharing") { type = NavType.BoolType },
        ),
    ) { backStackEntry ->
        val viewModel = hiltViewModel<PdfViewModel>(backStackEntry)
        // Title, URL and sharing flag come from the route's arguments. The last argument
        // is true only when unauthenticated.
        PdfScreen(
            controls,
            viewModel,
            backStackEntry.arguments?.getString("title").orEmpty(),
            backStackEntry.arguments?.getString("url").orEmpty(),
            backStackEntry.arguments?.getBoolean("allowSharing") ?: false,
            authenticationState is AuthenticationState.Unauthenticated,
        )
    }

    // Not wrapped in javaRoute, because WebViewDestinationContent already returns a composable
    // content lambda.
    composable<SharedDestination.WebView>(
        content = WebViewDestinationContent(
            controls = controls,
            authenticationState = authenticationState,
        ),
    )

    // The typeMap maps the route's AuthorizationType property to an enum NavType so that
    // navigation can encode and decode that field in the route.
    composable<SharedDestination.Sign>(
        content = javaRoute(SignDestination(
            controls,
        )),
        typeMap = mapOf(
            typeOf<AuthorizationType>() to NavType.EnumType(AuthorizationType::class.java),
        ),
    )
}

/**
 * The shared screens kept as compiled composable bodies (Java Function4 of scope, entry, composer
 * and changed flags) run inside a navigation destination's content.
 */
private fun javaRoute(route: Function4<Any?, Any?, Any?, Any?, Any?>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { entry -> route.invoke(this, entry, currentComposer, 0) }
