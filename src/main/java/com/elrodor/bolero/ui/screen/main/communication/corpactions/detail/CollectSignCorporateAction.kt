/*
 * Starts signing a corporate action by passing the account provider's current account flow and
 * this scope to collectFlow, with a SignCorporateActionCollector built from the detail response,
 * view model and item id.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectSignCorporateAction(
    viewModel: CorporateActionDetailViewModel,
    response: CorporateActionDetailResponse,
    itemId: String,
) {
    viewModel.accountProvider.currentAccount.collectFlow(
        this,
        SignCorporateActionCollector(response, viewModel, itemId)
    )
}
