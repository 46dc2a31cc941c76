/*
 * Holds the create-team screen's state and turns each user event into a short-lived action object
 * launched on viewModelScope. init must run first: it keeps controls and resources and starts
 * TeamNameLoader, which assigns storage and keeps the runner list flowing. Until storage is
 * assigned, the name and remove actions return early. onConfirm builds the create request from the
 * entered name and the runners in dataState. NetworkRequestAction then routes the result through
 * ShowLoading, ShowError or ShowSuccess.
 */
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
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.requests.normal.koerst.KoerstCreateTeamRequest
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class CreateKoerstTeamViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val koerstProvider: KoerstProvider,
    val koerstStorage: KoerstStorage,
) : ViewModel() {

    lateinit var controls: ScreenControls
    lateinit var resources: BoleroResources
    /**
     * Holds the Job of the loader coroutine that init starts, not a coroutine scope.
     */
    lateinit var scope: Job
    /**
     * Assigned by TeamNameLoader to koerstStorage once a device user is found; reading this
     * lateinit before then throws.
     */
    lateinit var storage: KoerstStorage

    // Lets the actions in this package skip their work while no storage has been assigned yet
    internal val isStorageInitialized: Boolean
        get() = ::storage.isInitialized

    val teamName = mutableStateOf(TextFieldValue(""))
    val dataState = mutableStateOf<NetworkDataState<List<SearchResponse.Row>>>(NetworkDataState.Loading)

    /** The runners picked so far, as the stored rows deliver them. */
    val runners get() = dataState
    /**
     * Counts rows only in a Success state and gives 0 otherwise: Loading gives 0, and Success with
     * three rows gives 3.
     */
    val runnerCount: Int by derivedStateOf {
        ((dataState.value as? NetworkDataState.Success<*>)?.data as? List<*>)?.size ?: 0
    }
    val validationState = derivedStateOf { validateTeamName(teamName.value.text) }

    fun validateTeamName(input: String): DalveZaValidation.Error? {
        // matches requires the whole input to fit, so only letters, digits and spaces pass, and an
        // empty name passes too.
        val regex = Regex("[a-zA-Z0-9 ]*")
        return when {
            // The pattern is checked before length, so a 40-character name containing an
            // underscore gets the pattern error. resources is read only when an error is returned.
            !input.matches(regex) -> DalveZaValidation.Error(resources.getString(R.string.errors_team_name_pattern))
            // A name of 35 characters passes and one of 36 fails.
            input.length > 35 -> DalveZaValidation.Error(resources.getString(R.string.errors_team_name_name_size))
            else -> null
        }
    }

    /** Keeps the screen's controls and loads the stored team name and runners. */
    fun init(controls: ScreenControls, resources: BoleroResources) {
        this.controls = controls
        this.resources = resources
        scope = viewModelScope.launch { TeamNameLoader(this@CreateKoerstTeamViewModel).load() }
    }

    fun onTeamNameChange(text: TextFieldValue) {
        viewModelScope.launch { TeamNameChangeAction(this@CreateKoerstTeamViewModel, text).run() }
    }

    fun onAddRunnerClicked(item: SearchResponse.Row) {
        viewModelScope.launch { AddRunnerAction(this@CreateKoerstTeamViewModel, item).run() }
    }

    fun onRemoveRunnerClicked(item: SearchResponse.Row) {
        viewModelScope.launch { RemoveRunnerAction(this@CreateKoerstTeamViewModel, item).run() }
    }

    /** Creates the team with the entered name and the picked runners. */
    fun onConfirm() {
        // Any state other than Success sends an empty runner list.
        val runnerRows = (dataState.value as? NetworkDataState.Success)?.data ?: emptyList()
        val request = KoerstCreateTeamRequest(teamName.value.text, runnerRows)
        val scope = viewModelScope
        // The same handler is installed on the launch and also passed into NetworkRequestAction,
        // which calls it directly for the exceptions it catches. Either way the failure is logged
        // and NetworkFailureAction runs on viewModelScope.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.d(exception, "NetworkRequest failed")
            scope.launch { NetworkFailureAction(this@CreateKoerstTeamViewModel).run() }
        }
        scope.launch(exceptionHandler) {
            NetworkRequestAction(serviceRequestHandler, request, exceptionHandler, this, this@CreateKoerstTeamViewModel).run()
        }
    }

    companion object
}
