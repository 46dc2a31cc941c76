/*
 * Launches a view model coroutine that passes a summary, its parsed security type and the product
 * notation as iwNotation to updateFooter.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import kotlinx.coroutines.launch

fun HotspotViewModel.updateSummary(
    summaryResponse: HotspotSummaryResponse,
    productNotation: String,
) = viewModelScope.launch {
    updateFooter(
        summaryResponse.parsedSecurityType(),
        summaryResponse,
        iwNotation = productNotation
    )
}
