/*
 * Click handler that snapshots the current logo and currency choices into a
 * PositionPersonalisation and saves it through the view model.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.positions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation

class SaveSettingsAction(
    private val viewModel: PersonalizePositionsViewModel,
    private val showLogosState: MutableState<Boolean>,
    private val currencyState: MutableState<PositionPersonalisation.Currency>
) : () -> Unit {

    override fun invoke() {
        val insightsToStore = PositionPersonalisation(
            showLogos = showLogosState.value,
            positionValueCurrency = currencyState.value
        )

        // Launched in viewModelScope, so invoke returns at once and the save and back navigation
        // outlive the composition.
        viewModel.viewModelScope.launch {
            viewModel.storeSettings(insightsToStore)
        }
    }
}
