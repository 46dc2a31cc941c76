/*
 * Builds the hotspot footer state from the security type and options availability, then keeps its
 * expanded flag matching whether this iwNotation appears among the portfolio rows.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.runtime.snapshotFlow
import com.elrodor.bolero.data.model.local.contracts.ContractType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.screen.main.hotspot.component.footer.state.HotspotFooterUiState
import kotlinx.coroutines.flow.collectLatest

suspend fun HotspotViewModel.updateFooter(
    securityType: SecurityType?,
    summaryResponse: HotspotSummaryResponse,
    iwNotation: String,
) {
    // Set before collecting below, because the collector writes into this object's expandedState
    // and does nothing while footerState is null. The first flag is true for any type but INDEX,
    // including null.
    footerState.value = HotspotFooterUiState(
        securityType != SecurityType.INDEX,
        summaryResponse.hasOptions.value && contractsProvider.isContractSigned(ContractType.Options),
        securityType == SecurityType.IFIMAWAR,
    )
    // Marks whether the security is held in the portfolio
    portfolioState.collectLatest { state ->
        snapshotFlow { state.asSuccess()?.data?.rows?.value?.any { it.iwNotation == iwNotation } == true }
            .collect { held -> footerState.value?.expandedState?.value = held }
    }
}
