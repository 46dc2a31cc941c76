/*
 * Turns a type code into one navigation action of the main screen, run when the handler gets a
 * value. Types 0 and 1 clear the nudge and go to a destination. Every other type fills in a
 * NavOptionsBuilder. Both value and target are cast unchecked, so a wrong pairing throws
 * ClassCastException.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import com.elrodor.bolero.ui.screen.BoleroDestination
import com.elrodor.bolero.util.ext.navigateSafely
import kotlinx.coroutines.launch

/**
 * Navigation callbacks of the main screen; [type] selects which one runs on [target].
 */
class MainNavigateHandler(val type: Int, val target: Any?) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when(type) {
            // launch returns at once, so the navigation below starts without waiting for
            // onNudgeHandled to finish.
            0 -> {
                val destination = value as BoleroDestination
                val viewModel = target as MainViewModel
                viewModel.viewModelScope.launch {
                    viewModel.onNudgeHandled()
                }
                viewModel.controls.navController.navigate(destination)
            }
            // Same as type 0, but it goes through navigateSafely instead of navigate.
            1 -> {
                val destination = value as BoleroDestination
                val viewModel = target as MainViewModel
                viewModel.viewModelScope.launch {
                    viewModel.onNudgeHandled()
                }
                viewModel.controls.navController.navigateSafely(destination)
            }
            else -> {
                val navGraphBuilder = value as NavOptionsBuilder
                val mainActivity = target as MainActivity
                val startDestination = mainActivity.controls.navController.graph.findStartDestination()
                // Popping to the graph's start destination stops the back stack growing with each
                // switch. saveState keeps the popped entries so that restoreState below can bring
                // them back.
                navGraphBuilder.popUpTo(startDestination.id) {
                    saveState = true
                }
                // launchSingleTop avoids stacking a second copy when the destination is already on
                // top.
                navGraphBuilder.launchSingleTop = true
                navGraphBuilder.restoreState = true
            }
        }
    }
}
