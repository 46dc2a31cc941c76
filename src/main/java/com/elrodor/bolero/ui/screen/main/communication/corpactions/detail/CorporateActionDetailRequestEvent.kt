/*
 * Applies a detail request result to the view model: flags and options come from its success data,
 * falling back to false or empty, and the state is published last.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.mapSuccess
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.collectRequestEvent(
    viewModel: CorporateActionDetailViewModel,
    dataState: Any?
) = SharedSteps.errorState(dataState, null).let {
    // `it` is the NetworkDataState.Error built from the request result

    viewModel.setEnabled(it.mapSuccess { recalculateTemplate != null }.asSuccess?.data ?: false)
    viewModel.isDirty = it.mapSuccess { isForm }.asSuccess?.data ?: false

    // Clearing first makes each result replace the old options rather than add to them.
    viewModel.options.clear()
    viewModel.options.addAll(it.mapSuccess { if (actions.isNullOrEmpty()) arrayListOf() else actions }.asSuccess?.data ?: emptyList())

    viewModel.setDetailState(it)
}
