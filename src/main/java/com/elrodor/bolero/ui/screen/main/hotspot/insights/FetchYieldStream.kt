/*
 * Marks the controller's yield state as an error with a null service error, and issues no request.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineScope

internal suspend fun com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController.fetchYieldStream(scope: CoroutineScope) {
    yieldState.value = NetworkDataState.Error(null)
}
