/*
 * Hosts the main navigation graph, starting at the activity's homeDestination and filling the
 * scaffold content with the theme background. Exit, pop-enter and pop-exit use ScreenLambda
 * indices 0, 1 and 2, which all return the None transitions. The enter transition comes from
 * OrderBookSemanticsLambda(29). The graph builder is a MultiLambda that receives the activity and
 * the scaffold's padding values.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.lambdas.MultiLambda
import com.elrodor.bolero.ui.component.common.orderbook.OrderBookSemanticsLambda
import com.elrodor.bolero.ui.theme.BoleroTheme

class NavHostContent(
    private val navHostController: NavHostController,
    private val activity: MainActivity
) : @Composable (PaddingValues) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The unchecked casts only change the static type. A lambda with a receiver is a
        // one-argument function at runtime, so each object here gets the receiver as its single
        // input and must return the type the slot expects.
        NavHost(
            navHostController,
            activity.homeDestination,
            modifier = Modifier
                .fillMaxSize()
                .background(BoleroTheme.colors.background, RectangleShape),
            enterTransition = OrderBookSemanticsLambda(29) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            exitTransition = ScreenLambda(0) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            popEnterTransition = ScreenLambda(1) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            popExitTransition = ScreenLambda(2) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            builder = MultiLambda(activity, 9, paddingValues) as NavGraphBuilder.() -> Unit,
        )
    }
}
