/*
 * Records the main screen view in analytics, then initialises the view model with the screen
 * controls and a navigator whose logout opens AuthActivity and finishes this activity.
 */
package com.elrodor.bolero.ui.screen.main

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import kotlinx.serialization.json.Json

@Composable
internal fun initEffect(activity: MainActivity) {
    // A constant null key runs the block once while the composition stays alive; it runs again
    // only when the composition is recreated.
    LaunchedEffect(
        key1 = null,
        block = {
            activity.controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackMainScreen())
            activity.viewModel.init(
                activity.controls,
                object : MainViewModel.Navigator {
                    // Back to the login, which opens on destination, or on the user overview when
                    // asked, and shows the error.
                    override fun logout(destination: AuthDestination?, showUserOverview: Boolean, error: CharSequence?) {
                        // The destination goes in as JSON through the AuthDestination serializer,
                        // or as a null extra when absent; error is stored as a CharSequence extra.
                        activity.startActivity(
                            Intent(activity, AuthActivity::class.java)
                                .putExtra("destination", destination?.let { Json.encodeToString(AuthDestination.serializer(), it) })
                                .putExtra("show_user_overview", showUserOverview)
                                .putExtra("error", error)
                        )
                        // Finishing right after the start keeps back navigation from returning
                        // here, and it sets isFinishing, which onLoggedOut checks to avoid a
                        // second logout.
                        activity.finish()
                    }
                }
            )
        }
    )
}
