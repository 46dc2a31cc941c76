package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.a_2

/**
 * Replaces profileState the same way reportInsightsError replaces insightsState.
 */
internal fun HotspotViewModel.reportProfileError() {
    profileState.value = a_2.j(Unit, null)
}
