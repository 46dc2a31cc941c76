/*
 * Serves two roles for the activity: as the splash keep-on-screen condition it returns the view
 * model's keepSplashOnScreen, and as the permission result callback it tells the view model that a
 * result arrived.
 */
package com.elrodor.bolero.ui.screen.auth

import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen

class SplashScreenCallback(val activity: AuthActivity) :
    SplashScreen.KeepOnScreenCondition, ActivityResultCallback<Boolean> {
    override fun shouldKeepOnScreen(): Boolean = activity.getViewModel().keepSplashOnScreen.value

    override fun onActivityResult(result: Boolean) {
        activity.getViewModel().onNotificationPermissionResult()
    }
}
