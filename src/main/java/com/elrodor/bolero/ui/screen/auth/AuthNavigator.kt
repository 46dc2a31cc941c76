/*
 * Implements the view model's navigation callbacks against the activity. Moves within the flow go
 * through the nav controller read from the shared holder, while leaving the flow starts
 * MainActivity in a fresh task and finishes this activity. navigateToSso first works through the
 * view model's onboarding step queue, consuming one step per call. Repeated calls through
 * goToNextScreen therefore show each pending onboarding screen before the main screen.
 */
package com.elrodor.bolero.ui.screen.auth

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavDestination.Companion.hasRoute
import com.elrodor.bolero.data.model.local.sso.SsoDestination
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.onboarding.OnboardingStep
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.util.IntentHelper
import com.elrodor.bolero.util.ext.navigateSafely
import kotlin.jvm.internal.Ref

class AuthNavigator(
    private val controlsRef: Ref.ObjectRef<ScreenControls>,
    private val activity: AuthActivity,
    private val permissionRequester: ActivityResultLauncher<String>,
) : AuthViewModel.Navigator {

    override fun navigateTo(destination: AuthDestination) {
        val controls = controlsRef.element
        // Skips navigation when the current entry already has the destination's route class, so
        // repeated calls don't stack duplicates; the splash is released either way.
        if (controls.navController.currentBackStackEntry?.destination?.hasRoute(destination::class) != true) {
            controls.navController.navigateSafely(destination)
        }
        activity.getViewModel().keepSplashOnScreen.value = false
    }

    override fun navigateToSso(destination: SsoDestination?, setupFor: String?) {
        val controls = controlsRef.element
        controls.loadingController.dismissDialog()
        val onBoardingSteps = activity.getViewModel().onboardingSteps
        // removeFirstOrNull pops the queue: with steps [BIOMETRICS, NOTIFICATIONS], the first call
        // opens Biometrics, the second Notifications, and the third finds it empty and falls
        // through to the main screen.
        when (onBoardingSteps.removeFirstOrNull()) {
            OnboardingStep.BIOMETRICS ->
                controls.navController.navigate(AuthDestination.Onboarding.Biometrics)
            OnboardingStep.NOTIFICATIONS ->
                controls.navController.navigate(AuthDestination.Onboarding.Notifications)
            OnboardingStep.US_CONTRACTS ->
                controls.navController.navigate(AuthDestination.Onboarding.USContracts)
            else -> {
                activity.startActivity(
                    MainActivity
                        .createIntent(activity, destination, setupFor)
                        .apply {
                            // CLEAR_TASK together with NEW_TASK drops this activity's task, so
                            // going back does not return to the auth screens.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        },
                )
                activity.finish()
            }
        }
    }

    override fun openPlaystore() {
        try {
            activity.startActivity(IntentHelper.createRateAppIntent(activity))
        } catch (e: ActivityNotFoundException) {
            // No store that handles the listing link is installed.
        }
    }

    override fun navigateToUsContractsScreen() {
        controlsRef.element.navController.navigate(AuthDestination.Onboarding.USContracts.Overview)
    }

    override fun requestNotificationPermission() {
        permissionRequester.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun goToNextScreen() {
        navigateToSso()
    }
}
