/*
 * Sets the controller's yield list state to Loading. For share or ETF hotspots, it then writes the
 * stored insights of the matching type into that state as Success on each storage emission. Other
 * security types leave the state at Loading and return at once.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.PersonalizationStorage
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HotspotInsightsController.loadHotspotInsights(hotspotSummary: HotspotSummaryResponse) {
    _yieldListState.value = NetworkDataState.Loading

    val insightType: PersonalizationStorage.InsightType.Hotspot? = when (hotspotSummary.parsedSecurityType()) {
        SecurityType.SHARE -> PersonalizationStorage.InsightType.Hotspot.Share
        SecurityType.ETF -> PersonalizationStorage.InsightType.Hotspot.ETF
        else -> null
    }

    if (insightType != null) {
        // Suspends the caller until the flow completes; each emission replaces the previous
        // Success value.
        personalizationStorage
            .getHotspotInsights(insightType)
            .collectLatest { insights ->
                _yieldListState.value = NetworkDataState.Success(insights)
            }
    }
}
