/*
 * A callback for taps in the filter's type chip row: each call logs a type-filter analytics event,
 * writes the type (null included) into the builder, then passes it to the view model.
 */
package com.elrodor.bolero.ui.screen.main.search.filter

import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.screen.ScreenControls

class SearchFilterTypeHandler(
    private val controls: ScreenControls,
    private val builder: SearchFilterBuilder,
    private val viewModel: SearchFilterViewModel,
) : (SecurityType?) -> Unit {

    override fun invoke(type: SecurityType?) {
        controls.analyticsProvider.trackEvent(AnalyticsEvent.SearchFilterTypeEvent())
        builder.securityType = type
        viewModel.selectSecurityType(type)
    }
}
