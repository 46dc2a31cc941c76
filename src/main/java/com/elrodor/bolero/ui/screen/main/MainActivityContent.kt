/*
 * Builds the main activity's Compose content as a callable object. With index 0 and a MainActivity
 * as data, it creates the screen-wide controllers, stores them on the activity as boleroResources
 * and controls, starts the login and biometrics effects, and renders the themed message container
 * around SystemMessageContent. With any other index, it returns the data cast to NavDestination.
 * The activity holds the shared state: MainDestinationListener and SystemMessageContent read
 * controls from it, so controls is assigned during composition, before the content below is built.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination
import androidx.navigation.compose.rememberNavController
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.dialog.rememberBoleroDialogController
import com.elrodor.bolero.ui.component.common.dialog.loader.rememberBoleroLoadingController
import com.elrodor.bolero.ui.component.common.message.rememberBoleroMessageController
import com.elrodor.bolero.ui.navigation.rememberInAppSupportNavigationController
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.component.common.message.BoleroSystemMessageContainer
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.ext.rememberNotificationManagerCompat

class MainActivityContent(
    private val index: Int,
    private val data: Any
) : @Composable () -> Any {
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    override fun invoke(): Any {
        // Any other index hands back the captured destination
        if (index != 0) {
            // If data is not a NavDestination, this cast throws ClassCastException.
            return data as NavDestination
        }

        // Index 0 requires data to be a MainActivity, or the cast throws.
        val activity = data as MainActivity
        // The size class is computed from the activity window, but only its first value goes into
        // the remembered ScreenControls below.
        val windowSizeClass = calculateWindowSizeClass(activity)
        val bolMessageController = rememberBoleroMessageController()
        // The loading and dialog controllers both work through the activity's
        // supportFragmentManager.
        val loadingController = rememberBoleroLoadingController(activity.supportFragmentManager)
        val notificationManagerCompat = activity.rememberNotificationManagerCompat()

        val navHostController = rememberNavController()

        val dialogController = rememberBoleroDialogController(
            fragmentManager = activity.supportFragmentManager,
            analyticsProvider = activity.analyticsProvider
        )
        val inAppSupportNavigationController =
            rememberInAppSupportNavigationController(activity, navHostController)

        // Keyed on the controller, so the listener is added once per NavHostController rather than
        // on every recomposition.
        LaunchedEffect(navHostController) {
            navHostController.addOnDestinationChangedListener(
                MainDestinationListener(activity)
            )
        }
        val boleroResources = rememberBoleroResources()
        // Assigned before the apply block, because ScreenControls reads this.boleroResources
        // inside it.
        activity.boleroResources = boleroResources

        activity.apply {
            observeLifecycle(bolMessageController)
            // remember has no keys, so the first ScreenControls is kept for the life of this
            // composition and later values of its inputs are not picked up.
            controls = remember {
                ScreenControls(
                    windowSizeClass = windowSizeClass,
                    messageController = bolMessageController,
                    dialogController = dialogController,
                    notificationManager = notificationManagerCompat,
                    loadingController = loadingController,
                    navController = navHostController,
                    analyticsProvider = analyticsProvider,
                    resources = this.boleroResources,
                    inAppSupportNavigationController = inAppSupportNavigationController,
                )
            }
        }

        LaunchedEffect(activity.viewModel) {
            activity.viewModel.isLoggedInFlow.collect {
                // A null value is skipped as unknown. Only an explicit false calls onLoggedOut,
                // and true does nothing.
                val isLoggedIn = it ?: return@collect
                if (!isLoggedIn) {
                    activity.onLoggedOut()
                }
            }
        }

        // Runs after controls has been assigned in composition, so init receives the remembered
        // ScreenControls. It reruns only if the viewModel instance changes.
        LaunchedEffect(activity.viewModel) {
            // Loads whether the current device user has biometric login and signing switched on.
            activity.biometricsViewModel.init(activity.controls)
        }

        // Called directly in composition, so it runs on the first composition and again on every
        // recomposition, each time with the activity's current intent.
        activity.handleDeeplinks(activity.intent)

        BoleroTheme {
            // SystemMessageContent is built and then invoked with the container's BoxScope as its
            // argument.
            BoleroSystemMessageContainer(bolMessageController) { SystemMessageContent(navHostController, activity)(this) }
        }
        return Unit
    }
}
