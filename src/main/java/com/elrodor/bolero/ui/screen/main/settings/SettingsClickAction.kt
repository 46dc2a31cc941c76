/*
 * Runs one of four click behaviours, chosen by the integer it was built with, as a function object
 * that list items take as their onClick. Code 0 tracks an event and then logs out, 1 opens the
 * mobile conditions PDF, and 2 opens the tracking page in a web view. Every other value launches
 * an external app or its store listing. Links and titles are read from the activity's resources on
 * each click.
 */
package com.elrodor.bolero.ui.screen.main.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.ui.screen.shared.SharedDestination

/**
 * Click handler shared by several settings items; [action] selects what happens on click.
 */
class SettingsClickAction(
    private val controls: ScreenControls,
    private val activity: MainActivity,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        // The else branch catches every unmatched code, so 3 and any out-of-range value, such as
        // 7, both open the external app.
        when (action) {
            0 -> {
                controls.analyticsProvider.track(AnalyticsEvent.LogoutEvent())
                activity.viewModel.logout(null)
            }

            1 -> {
                controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackSettingsMobileConditionsScreen())
                controls.navController.navigate(
                    SharedDestination.PdfView(
                        activity.getString(R.string.settings_mobile_conditions_link),
                        activity.getString(R.string.settings_mobile_conditions_item),
                        false
                    )
                )
            }

            // Unlike code 1, code 2 tracks no screen, so opening the tracking page sends no
            // analytics from this handler.
            2 -> {
                controls.navController.navigate(
                    SharedDestination.WebView(
                        activity.getString(R.string.settings_tracking_link),
                        activity.getString(R.string.settings_tracking_item),
                        false
                    )
                )
            }

            else -> {
                controls.analyticsProvider.track(AnalyticsEvent.OpenKbcMobileEvent())

                // Falls back to the store listing when the app isn't installed.
                val launchIntent =
                    activity.packageManager.getLaunchIntentForPackage("com.kbc.mobile.android.phone.kbc")
                        ?: Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.kbc.mobile.android.phone.kbc")
                        )
                // startActivity throws ActivityNotFoundException when no activity resolves the
                // intent, and catching it keeps the click from crashing the app.
                try {
                    activity.startActivity(launchIntent)
                } catch (e: ActivityNotFoundException) {
                    // Neither the app nor a store that handles the listing link is installed.
                }
            }
        }
    }
}
