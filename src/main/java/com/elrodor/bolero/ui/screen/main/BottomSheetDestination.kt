package com.elrodor.bolero.ui.screen.main

/**
 * A screen the settings open over the current one, named by what it shows; [route] is the
 * destination of the main graph that shows it.
 */
sealed class BottomSheetDestination(val route: MainDestination) {
    object Settings {
        /** How to reach the broker: phone and mail. */
        object ContactUs : BottomSheetDestination(MainDestination.Settings.Contact)
    }

    /** The choice of notifications the app shows. */
    object InAppNotifications : BottomSheetDestination(MainDestination.Settings.Notifications)
}
