/*
 * Sets reportState to an Error with no cause; the supplemental-data exception handler calls this
 * after a failed request.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSupplementalDataResponse
import com.elrodor.bolero.data.state.NetworkDataState

internal suspend fun HotspotViewModel.reportSupplementalError() {
	reportState.value = NetworkDataState.Error<HotspotSupplementalDataResponse>(null)
}
