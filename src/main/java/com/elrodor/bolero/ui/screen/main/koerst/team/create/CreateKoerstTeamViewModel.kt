package com.elrodor.bolero.ui.screen.main.koerst.team.create

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.R
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.KoerstProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.KoerstStorage
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job

/**
 * Holds the team-creation screen state. Actions read controls, resources and storage directly, so
 * each must be assigned before such an action runs, or lateinit access throws.
 */
class CreateKoerstTeamViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val koerstProvider: KoerstProvider,
    val koerstStorage: KoerstStorage,
) : ViewModel() {

    lateinit var controls: ScreenControls
    lateinit var resources: BoleroResources
    lateinit var scope: Job
    lateinit var storage: KoerstStorage

    // Lets the actions in this package skip their work while no storage has been assigned yet
    internal val isStorageInitialized: Boolean
        get() = ::storage.isInitialized

    /**
     * Starts empty until TeamNameLoader puts in the stored name.
     */
    val teamName = mutableStateOf(TextFieldValue(""))
    val dataState = mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
    /**
     * Counts entries only when dataState is a Success holding a List. Loading, Error or any other
     * data gives 0.
     */
    val runnerCount: Int by derivedStateOf {
        ((dataState.value as? NetworkDataState.Success<*>)?.data as? List<*>)?.size ?: 0
    }
    /**
     * Recomputed on every teamName change; null means the name is valid.
     */
    val validationState = derivedStateOf { validateTeamName(teamName.value.text) }

    /**
     * Empty input passes because the pattern allows zero characters. The pattern is checked first,
     * so a 40-character name with an accent reports the pattern error, not the size error.
     */
    fun validateTeamName(input: String): DalveZaValidation.Error? {
        val regex = Regex("[a-zA-Z0-9 ]*")
        return when {
            !input.matches(regex) -> DalveZaValidation.Error(resources.getString(R.string.errors_team_name_pattern))
            input.length > 35 -> DalveZaValidation.Error(resources.getString(R.string.errors_team_name_name_size))
            else -> null
        }
    }

    companion object
}
