/*
 * Starts collecting accountProvider.currentAccount on the given scope. Each account is handed to a
 * LoadCorporateActionsCollector built from loadMore, the group state, this view model and scope.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.main.communication.corpactions.state.CorporateActionState
import kotlinx.coroutines.CoroutineScope

suspend fun CommunicationViewModel.loadCorporateActionsCollect(
    scope: CoroutineScope,
    loadMore: Boolean,
    state: CorporateActionState.GroupState
) {
    collectFlow(accountProvider.currentAccount, scope, LoadCorporateActionsCollector(loadMore, state, this, scope))
}
