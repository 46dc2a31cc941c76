/*
 * Serves as a no-argument callback for the ETF search filter. It maps an integer event type to one
 * analytics event, sends that event through the screen's analytics provider and then reloads the
 * ETF controller. Type 9 first clears the controller's stored filter copy.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.etf

import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel

class AnalyticsEventLambda(
    private val controls: ScreenControls,
    private val viewModel: SearchFilterViewModel,
    private val eventType: Int
) : () -> Unit {

    /**
     * Swaps the order of the first two arguments and fixes the type at 9, which yields the return
     * event.
     */
    constructor(viewModel: SearchFilterViewModel, controls: ScreenControls) : this(controls, viewModel, 9)

    override fun invoke() {
        // The return filter also drops the stored filter copy.
        if (eventType == 9) {
            viewModel.etfController.filter = null
        }
        // Values 0 to 9 each pick their own event, and any other value, negative ones included,
        // falls through to the Longshort event.
        val event = when(eventType) {
            0 -> AnalyticsEvent.SearchEtfCurrencyEvent()
            1 -> AnalyticsEvent.SearchEtfPhysicalEvent()
            2 -> AnalyticsEvent.SearchEtfIssuerEvent()
            3 -> AnalyticsEvent.SearchEtfActivePassiveEvent()
            4 -> AnalyticsEvent.SearchEtfStrategyEvent()
            5 -> AnalyticsEvent.SearchEtfDividendEvent()
            6 -> AnalyticsEvent.SearchEtfLeverEvent()
            7 -> AnalyticsEvent.SearchEtfRegionEvent()
            8 -> AnalyticsEvent.SearchEtfSectorEvent()
            9 -> AnalyticsEvent.SearchEtfReturnEvent()
            else -> AnalyticsEvent.SearchEtfLongshortEvent()
        }
        controls.analyticsProvider.trackEvent(event)
        viewModel.etfController.reload()
    }
}
