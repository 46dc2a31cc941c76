/*
 * Selection callback for the turbo filter's underlying, issuer, markets and long/short choices:
 * each invocation records one analytics event and then reloads the turbo controller.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.turbo

import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel

internal class TrackEventAction(
    private val controls: ScreenControls,
    private val viewModel: SearchFilterViewModel,
    private val callback: Int,
) : () -> Unit {
    override fun invoke() {
        when (callback) {
            // In every branch the event is tracked before the reload; 0 maps to underlying, 1 to
            // issuer and 2 to markets.
            0 -> {
                controls.analyticsProvider.trackEvent(
                    AnalyticsEvent.SearchTurboUnderlyingEvent()
                )
                viewModel.turboController.reload()
            }
            1 -> {
                controls.analyticsProvider.trackEvent(
                    AnalyticsEvent.SearchTurboIssuerEvent()
                )
                viewModel.turboController.reload()
            }
            2 -> {
                controls.analyticsProvider.trackEvent(
                    AnalyticsEvent.SearchTurboMarketsEvent()
                )
                viewModel.turboController.reload()
            }
            else -> {
                // Every callback value other than 0, 1 or 2, including negative ones, lands here
                // as the long/short event.
                controls.analyticsProvider.trackEvent(
                    AnalyticsEvent.SearchTurboLongshortEvent()
                )
                viewModel.turboController.reload()
            }
        }
    }
}
