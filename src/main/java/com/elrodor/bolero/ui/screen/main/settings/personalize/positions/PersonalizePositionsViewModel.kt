/*
 * Holds the position personalization state. fetchSettings mirrors the stored settings into state,
 * and storeSettings saves new settings and then leaves the screen.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.positions

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.elrodor.bolero.ui.screen.ScreenControls

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class PersonalizePositionsViewModel(
    private val personalizationStorage: PersonalizationStorage,
    accountProvider: AccountProvider
) : ViewModel() {

    val state = mutableStateOf<NetworkDataState<PositionPersonalisation>>(NetworkDataState.Loading)
    /**
     * Must be assigned before storeSettings runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls

    var settingsJob: Job? = null

    suspend fun fetchSettings() {
        state.value = NetworkDataState.Loading
        // Suspends as long as the flow stays open, and each emission replaces the state with a new
        // Success.
        personalizationStorage.positionPersonalisationFlow.collectLatest {
            state.value = NetworkDataState.Success(it)
        }
    }

    suspend fun storeSettings(settings: PositionPersonalisation) {
        personalizationStorage.storePositionPersonalisation(settings)

        // This is reached only after the store call returns, so a store that throws leaves the
        // screen open.
        controls.navController.popBackStack()
    }
}
