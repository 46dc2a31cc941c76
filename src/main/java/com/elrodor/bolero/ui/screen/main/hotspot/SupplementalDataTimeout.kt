package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlinx.coroutines.delay
import timber.log.Timber

// Marks the request as failed when no response arrived within a minute
internal suspend fun HotspotViewModel.supplementalDataTimeout() {
	// 60000 ms is one minute. Cancelling this coroutine during the delay skips the state write
	// below.
	delay(60000L)
	Dynatrace.d()
	reportState.value = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any>(), null)
}
