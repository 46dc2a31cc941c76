/*
 * Builds the navigation host for the auth flow. It starts at AuthDestination.Start and fills the
 * space left after the scaffold's padding. Its four transition animations come from SetupLambda
 * chosen by kind number, and its destination graph comes from AuthSwitchLambda.
 */
package com.elrodor.bolero.ui.screen.auth

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.setup.SetupLambda
import app.setup.AuthSwitchLambda
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.jvm.internal.Ref

internal class AuthNavHostContent(
    private val navController: NavHostController,
    private val controlsRef: Ref.ObjectRef<ScreenControls>,
    private val activity: AuthActivity,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Padding is applied before background, so the theme background fills only the area inside
        // the scaffold padding. Each transition lambda's result is cast to the enter or exit type,
        // so a kind that returns any other type throws at the cast. The graph builder receives
        // controlsRef itself rather than its current element.
        NavHost(
            navController = navController,
            startDestination = AuthDestination.Start,
            modifier = Modifier.fillMaxSize()
                .padding(paddingValues).background(BoleroTheme.colors.background, RectangleShape),
            enterTransition = { SetupLambda(7).invoke(this) as EnterTransition },
            exitTransition = { SetupLambda(8).invoke(this) as ExitTransition },
            popEnterTransition = { SetupLambda(9).invoke(this) as EnterTransition },
            popExitTransition = { SetupLambda(10).invoke(this) as ExitTransition },
            builder = { AuthSwitchLambda(controlsRef, 3, activity).invoke(this) },
        )
    }
}
