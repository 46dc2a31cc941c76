/*
 * Replaces the profile state value with the error state that SharedSteps.errorState builds.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.esotericsoftware.kryo.serializers.SharedSteps

internal fun HotspotViewModel.reportProfileError() {
    profileState.value = SharedSteps.errorState(Unit, null)
}
