/*
 * Stores the arguments of the technical analysis composable and repeats that call whenever this
 * object is invoked.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.elrodor.bolero.data.model.responses.hotspot.HotspotTechnicalAnalysisResponse

class TechnicalAnalysisComponentLambda(
    val modifier: Modifier,
    val analysis: HotspotTechnicalAnalysisResponse,
    val color: Long,
    val enabled: Boolean,
) {
    // Re-runs the technical analysis component when its recompose scope restarts.
    @Composable
    operator fun invoke() {
        // color holds a Color's packed bits as a Long, and toULong reinterprets those bits
        // unchanged, so Color(...) rebuilds exactly the same colour.
        TechnicalAnalysis(this.modifier, this.analysis, Color(this.color.toULong()), this.enabled)
    }
}
