package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.a_2

/**
 * Replaces the whole insights state. The streaming exception handler calls this.
 */
internal fun HotspotViewModel.reportInsightsError() {
    insightsState = a_2.j(Unit, null)
}
