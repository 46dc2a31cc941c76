/*
 * Collects the screen's request events in the calling scope, passing them to a
 * RecalculateRequestCollector bound to the current detail data and view model.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectRecalculate(
    viewModel: CorporateActionDetailViewModel,
    data: CorporateActionDetailResponse
) = collectFlow(
    viewModel.screen.requestEvents,
    this,
    callback = RecalculateRequestCollector(data, viewModel)
)
