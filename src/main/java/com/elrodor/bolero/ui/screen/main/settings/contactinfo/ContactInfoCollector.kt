package com.elrodor.bolero.ui.screen.main.settings.contactinfo

import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that observes network state changes to update the screen's data state.
 * - Maps network response states to UI data states
 * - Updates [ContactInfoViewModel.dataState] to trigger UI recomposition with fresh data
 */
internal class ContactInfoCollector : FlowCollector<NetworkDataState<SettingsContactInfoResponse>> {
    private val viewModel: ContactInfoViewModel
    private val resources: BoleroResources

    constructor(viewModel: ContactInfoViewModel, resources: BoleroResources) {
        this.viewModel = viewModel
        this.resources = resources
    }

    /**
     * Receives the latest network state and forwards it to [processState].
     */
    override suspend fun emit(value: NetworkDataState<SettingsContactInfoResponse>) {
        processState(value)
    }

    /**
     * Maps network states to UI states for the contact info screen.
     * Only a successful response updates the data state.
     */
    private fun processState(state: NetworkDataState<SettingsContactInfoResponse>) {
        // Convert response to UI state and show content
        when (state) {
            is NetworkDataState.Success -> {
                // Uses the resources captured when this collector was built, not ones read at
                // emission time.
                val uiState = state.data.toUiState(resources)
                // Each Success replaces the whole state; Unauthorized, Error and Loading leave the
                // previous value, so a failed refresh keeps the last data shown.
                viewModel.dataState.value = NetworkDataState.Success(uiState)}
            is NetworkDataState.Error -> { }
            NetworkDataState.Loading ->{ }
        }
    }
}
