/*
 * Lays out the main screen inside the system message container. It draws a full-size
 * BoleroScaffold padded for the navigation bars and the keyboard. The bottom bar is recomposed
 * from the current back stack entry and drawn by the activity's showDestination, and the
 * navigation host is the scaffold's content.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold

class SystemMessageContent(
    private val navHostController: NavHostController,
    private val activity: MainActivity
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(
        scope: BoxScope
    ) {
        // navigationBarsPadding is applied before imePadding, so the bars' inset is already
        // counted and the keyboard adds only what it covers beyond it.
        BoleroScaffold(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding(),
            bottomBar = {
                // The bar follows the current back stack entry; busy says whether it shows.
                val entry = navHostController.currentBackStackEntryAsState().value
                entry?.destination?.let { activity.showDestination(it, activity.controls.busy.value) }
            },
        ) {
            // The scaffold's content padding is passed to NavHostContent, which hands it on to its
            // graph builder.
            NavHostContent(
                navHostController,
                activity
            )(it)
        }
    }
}
