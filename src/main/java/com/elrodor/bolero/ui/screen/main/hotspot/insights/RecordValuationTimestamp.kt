/*
 * Stores the current time in epoch milliseconds as the controller's valuation last-updated value,
 * whatever response is passed in.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.elrodor.bolero.data.model.responses.hotspot.HotspotValuationResponse
import java.util.Calendar

internal suspend fun com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController.recordValuationTimestamp(response: HotspotValuationResponse) {
    valuationLastUpdated.value = Calendar.getInstance().time.time
}
