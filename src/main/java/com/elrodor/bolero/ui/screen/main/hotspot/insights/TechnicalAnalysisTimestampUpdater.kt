/*
 * Records the current wall-clock time in milliseconds as the controller's technical analysis
 * last-updated value; the response argument is ignored.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.elrodor.bolero.data.model.responses.hotspot.HotspotTechnicalAnalysisResponse
import java.util.Calendar

internal class TechnicalAnalysisTimestampUpdater(
    private val controller: HotspotInsightsController
) {
    suspend operator fun invoke(response: HotspotTechnicalAnalysisResponse) {
        controller.technicalAnalysisLastUpdated.value = Calendar.getInstance().time.time
    }
}
