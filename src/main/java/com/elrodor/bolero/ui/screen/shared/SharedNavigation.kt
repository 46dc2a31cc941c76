package com.elrodor.bolero.ui.screen.shared

import androidx.hilt.navigation.compose.hiltViewModel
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
 * Every destination registered here uses the authenticationState passed to this call.
 */
fun NavGraphBuilder.addSharedDestinations(
    controls: ScreenControls,
    authenticationState: AuthenticationState,
) {
    composable<SharedDestination.CookieStatement>(
        content = CookieStatementDestination(
            controls = controls,
            authenticationState = authenticationState,
        ),
    )

    composable<SharedDestination.PdfView>(
        content = PdfViewDestination(
            controls = controls,
            authenticationState = authenticationState,
        ),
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
        // Title, URL and sharing flag come from the view model, not the route. The last argument
        // is true only when unauthenticated.
        PdfScreen(
            controls,
            viewModel,
            viewModel.getPdfTitle(),
            viewModel.getUrl(),
            viewModel.allowSharing(),
            authenticationState is AuthenticationState.Unauthenticated,
        )
    }

    composable<SharedDestination.WebView>(
        content = WebViewDestinationContent(
            controls = controls,
            authenticationState = authenticationState,
        ),
    )

    // Sign's route holds an AuthorizationType, which has no built-in NavType, so this map
    // registers an enum type to let the route be encoded and read back.
    composable<SharedDestination.Sign>(
        content = SignDestination(
            controls = controls,
        ),
        typeMap = mapOf(
            typeOf<AuthorizationType>() to NavType.EnumType(AuthorizationType::class.java),
        ),
    )
}
