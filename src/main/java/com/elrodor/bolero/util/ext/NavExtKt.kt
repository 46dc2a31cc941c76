/*
 * Navigates with launchSingleTop; any exception is reported to Dynatrace with the destination
 * instead of propagating.
 */
package com.elrodor.bolero.util.ext

import androidx.navigation.NavController
import com.dynatrace.android.agent.Dynatrace

fun NavController.navigateSafely(destination: Any) {
    try {
        navigate(destination) {
            launchSingleTop = true
        }
    } catch (e: Exception) {
        Dynatrace.reportError("Navigating to invalid route $destination", e)
    }
}
