/*
 * Draws the support order-type screen for a back-stack entry and picks its first tab from the
 * route's arguments. It decodes the typed route from the entry's bundle, using the destination's
 * declared argument types, then matches startPath against each tab's path.
 */
package com.elrodor.bolero.ui.screen.main

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.decodeArguments
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.support.ordertypes.SupportOrderTypeScreen
import com.elrodor.bolero.ui.screen.main.support.ordertypes.SupportOrderTypeTab

class SupportOrderTypeContent(
    val screenControls: ScreenControls
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val currentEntry = backStackEntry

        // A null bundle becomes an empty one, so decoding always gets a Bundle.
        val container = currentEntry.arguments ?: Bundle()

        // Pairs each argument name with its NavType, which decodeArguments uses to read that value
        // out of container.
        val arguments = currentEntry.destination
            .arguments
            .mapValues { it.value.type }
        val orderType = MainDestination.Support.OrderType.serializer()
            .decodeArguments(container, arguments)
        // No matching tab opens the first one
        val path = SupportOrderTypeTab.entries.find { it.path == orderType.startPath }

        SupportOrderTypeScreen(
            controls = screenControls,
            initialTab = path ?: SupportOrderTypeTab.entries.first()
        )
    }
}
