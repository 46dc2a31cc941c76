/*
 * Renders the communication destination of the main navigation graph. It decodes the typed route
 * arguments from the back-stack entry, gets a Hilt view model scoped to that entry, and shows
 * CommunicationScreen with the tab picked from the decoded startPath. Controls and padding are
 * fixed when the object is built, while the back-stack entry arrives on each call.
 */
package com.elrodor.bolero.ui.screen.main

import android.os.Bundle

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.decodeArguments

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.CommunicationScreen
import com.elrodor.bolero.ui.screen.main.communication.CommunicationTab
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel

class CommunicationDestinationContent(
    val controls: ScreenControls,
    val padding: PaddingValues,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing argument bundle is replaced by an empty one, so decodeArguments always gets a
        // non-null Bundle.
        val arguments = backStackEntry.arguments ?: Bundle()
        // Maps each declared argument name to its NavType, which decodeArguments needs to read
        // every value back out of the bundle.
        val argumentTypes = backStackEntry.destination.arguments.mapValues { it.value.type }
        val args = MainDestination.Communication.serializer().decodeArguments(arguments, argumentTypes)

        // Passing the entry ties the view model to this destination, so it lasts while the entry
        // stays on the back stack instead of being rebuilt on recomposition.
        val viewModel: CommunicationViewModel = hiltViewModel(backStackEntry)
        // The first tab opens when no CommunicationTab path equals startPath.
        CommunicationScreen(
            controls = controls,
            containerPaddingValues = padding,
            viewModel = viewModel,
            initialTabPosition = CommunicationTab.entries.firstOrNull { it.path == args.startPath } ?: CommunicationTab.entries.first(),
        )
    }
}
