/*
 * Keeps the market list in step with the current account: for each account value delivered by
 * collectFlow, it cancels any unfinished markets request and launches a new one on the given
 * scope. Each launch gets its own MarketsExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.generic

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.model.requests.normal.search.SearchFacetsRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun SearchFilterDefaultController.requestMarketsFlow(
    scope: CoroutineScope,
    accountProvider: AccountProvider,
    serviceRequestHandler: ServiceRequestHandler,
) {
    // Every account emission triggers a new markets request
    var marketsJob: Job? = null
    accountProvider.currentAccount.collectFlow(scope) { account ->
        val exceptionHandler = MarketsExceptionHandler(
            scope = scope,
            controller = this@requestMarketsFlow
        )
        marketsJob?.cancel()
        marketsJob = scope.launch {
            // A null account gives an empty row id, and the other three fields are null, so
            // markets are requested without text, security type or market filters.
            marketsNetworkRequest(
                serviceRequestHandler,
                SearchFacetsRequest(account?.rowId ?: "", null, null, null),
                exceptionHandler,
                scope,
            )
        }
    }
}
