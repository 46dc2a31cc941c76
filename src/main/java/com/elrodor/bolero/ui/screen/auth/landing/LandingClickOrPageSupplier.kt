/*
 * Picks a lambda by start: true yields a supplier that reads the LandingHint at pageDelegate's
 * current index, and false yields a sign-in click handler that logs a login event first.
 */
package com.elrodor.bolero.ui.screen.auth.landing

import androidx.compose.runtime.MutableIntState
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlin.enums.EnumEntries

val LandingClickOrPageSupplier = { controls: ScreenControls, viewModel: LandingViewModel, pagerItems: EnumEntries<LandingHint>, pageDelegate: MutableIntState, start: Boolean ->
    if (start) {
        { pagerItems[pageDelegate.intValue] }
    } else {
        {
            controls.analyticsProvider.track(AnalyticsEvent.LoginEvent())
            viewModel.onSignInClicked()
        }
    }
}
