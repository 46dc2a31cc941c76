/*
 * Works as a (Dp) -> Unit callback that writes a measured offset into centerOffset only while
 * offsetType holds the recommendation that deviceType maps to.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.data.model.local.hotspot.HotspotAnalystRecommendationType

// Stores the measured offset only when it belongs to the currently selected recommendation type.
class RecommendationOffsetUpdater(private val deviceType: Int, private val centerOffset: MutableState<Dp>, private val offsetType: State<HotspotAnalystRecommendationType>) : (Dp) -> Unit {
    override fun invoke(offset: Dp) {
        val recommendationType = when (deviceType) {
            0 -> HotspotAnalystRecommendationType.HOLD
            1 -> HotspotAnalystRecommendationType.UNDERPERFORM
            2 -> HotspotAnalystRecommendationType.SELL
            3 -> HotspotAnalystRecommendationType.BUY
            else -> HotspotAnalystRecommendationType.OUTPERFORM
        }
        // offsetType is read on each call, so a change of selection applies without a new
        // instance. For example, deviceType 2 with SELL selected stores the offset, while with BUY
        // selected it is dropped.
        if (offsetType.value == recommendationType) {
            centerOffset.value = offset
        }
    }
}
