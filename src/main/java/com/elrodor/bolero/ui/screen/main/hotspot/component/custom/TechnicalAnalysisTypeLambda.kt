/*
 * Stores the modifier, type, value and colour for one technical analysis item and renders that
 * item with them whenever this object is invoked.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.elrodor.bolero.data.model.local.hotspot.HotspotTechnicalAnalysisType
import com.elrodor.bolero.data.model.local.hotspot.HotspotTechnicalAnalysisValue

class TechnicalAnalysisTypeLambda(
    val modifier: Modifier,
    val type: HotspotTechnicalAnalysisType,
    val value: HotspotTechnicalAnalysisValue,
    val color: Long,
) {
    // Re-runs the technical analysis item when its recompose scope restarts.
    @Composable
    operator fun invoke() {
        // The packed Long is turned back into a Color through its ULong bits, so the item receives
        // the same colour the caller captured.
        TechnicalAnalysisItem(this.modifier, this.type, this.value, Color(this.color.toULong()))
    }
}
