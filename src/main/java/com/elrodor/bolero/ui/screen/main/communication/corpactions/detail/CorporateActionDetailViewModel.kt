/*
 * Backs the corporate action detail screen by keeping the loaded detail as Compose-observable
 * network state, plus an option list and a dirty flag that the UI reads. Option and recalculation
 * work only proceeds once detailState holds a success. Recalculation runs in viewModelScope
 * through controls.doLoad, with a private exception handler that logs failures and reports them
 * through controls.messageController. The screen must assign controls before recalculate runs,
 * because reading it unassigned throws.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionRecalculateResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.download.provider.DownloadUrlProvider
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.util.namelookup.TranslationNameLookup
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class CorporateActionDetailViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val permissionProvider: PermissionProvider,
    val downloadUrlProvider: DownloadUrlProvider,
) : ViewModel() {
    /**
     * Assigned after construction; recalculate and the exception handler both read it, and reading
     * it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
    lateinit var signNavigator: SignNavigator
    lateinit var navigator: Navigator

    @JvmField internal var navigationJob: Job? = null
    /**
     * Holds the latest recalculation so that each new recalculate call cancels the previous job
     * first.
     */
    private var recalcutateJob: Job? = null

    /**
     * Starts as Loading; recalculate and reloadOptions return early unless this is a success with
     * data.
     */
    var detailState: NetworkDataState<CorporateActionDetailResponse> by mutableStateOf<NetworkDataState<CorporateActionDetailResponse>>(NetworkDataState.Loading)

    var isEnabled: Boolean by mutableStateOf(false)
    /**
     * Snapshot list the screen renders; changing fields on the option objects is not a snapshot
     * write, so reloadOptions swaps the whole content instead.
     */
    val _options: SnapshotStateList<CorporateActionDetailResponse.Data.Option> =
        mutableStateListOf()
    /**
     * Returns the same snapshot list typed as List, so callers still observe updates.
     */
    fun getOptions(): List<CorporateActionDetailResponse.Data.Option> = _options

    /**
     * Follows the detail's isDirty flag once a recalculation result is applied; false when the
     * detail has no data.
     */
    var isDirty by mutableStateOf(false)

    val selectedItems: SnapshotStateList<String> =
        mutableStateListOf()

    fun navigateToDocument(item: CorporateActionDetailResponse.Document) {
        viewModelScope.launch {
            accountProvider.currentAccount.collectFlow(this, DocumentOpenCollector(item, this@CorporateActionDetailViewModel))
        }
    }

    fun recalculate() {
        // The model captured here is the one sent, even if detailState changes while the request
        // runs.
        val model = detailState.asSuccess()?.data ?: return
        recalcutateJob?.cancel()
        recalcutateJob = viewModelScope.launch {
            // Reads the account once instead of collecting it; with no current account the job
            // ends without a request.
            val accountNum = accountProvider.currentAccount.value?.accountNum ?: return@launch
            // Sends the id of every option rather than selectedItems; a null id becomes an empty
            // string, and a detail without options ends the job.
            val selectedOptions = model.data?.options?.map { it.optionId.orEmpty() } ?: return@launch
            controls.doLoad {
                applyRecalculation(model, serviceRequestHandler.doRecalculate(
                    detailModel = model,
                    accountNum = accountNum,
                    selectedOptions = selectedOptions,
                    exceptionHandler = NetworkRequestExceptionHandler(
                        scope = viewModelScope,
                        model = this@CorporateActionDetailViewModel,
                        response = model
                    )
                ))
            }
        }
    }

    /** Registers the chosen options for the current account, then opens the sign screen. */
    fun signCorporateAction(response: CorporateActionDetailResponse, itemId: String) {
        viewModelScope.launch { collectSignCorporateAction(this@CorporateActionDetailViewModel, response, itemId) }
    }

    /** Loads the detail of the event for the current account. */
    fun requestEvent(itemId: String) {
        viewModelScope.launch { collectRequestEvents(this@CorporateActionDetailViewModel, itemId) }
    }

    /**
     * Example: three options, one updated in place; clear and addAll emit a change even though the
     * same objects return. Without a success state the list is left untouched.
     */
    fun reloadOptions() {
        val model = detailState.asSuccess()?.data ?: return
        _options.clear()
        _options.addAll(model.data?.options.orEmpty())
    }

    /**
     * Implements CoroutineExceptionHandler by delegating to one built from the lambda below; it
     * logs the throwable, then launches in the given scope to report it.
     */
    private class NetworkRequestExceptionHandler(
        scope: CoroutineScope,
        private val model: CorporateActionDetailViewModel,
        private val response: CorporateActionDetailResponse,
    ) : CoroutineExceptionHandler by CoroutineExceptionHandler({ _, e ->
        Timber.d(e, "NetworkRequest failed")
        scope.launch {
            // Built with a null argument; the caught exception is only logged, not passed into
            // this state.
            val networkError = NetworkDataState.Error<CorporateActionRecalculateResponse>(null)
            processWithDefaults(
                state = networkError,
                onError = {
                    val errorMessage = it.toBoleroMessage(model.controls.resources)
                    model.controls.messageController.show(errorMessage)
                },
                onSuccess = { recalculateResponse: CorporateActionRecalculateResponse ->
                    recalculateResponse.messages?.forEach { messageEntry ->
                        val errorMessage = BoleroMessage.Error(description = TranslationNameLookup(model.controls.resources, "corpactions", false).resolveName(messageEntry.key))
                        model.controls.messageController.show(errorMessage)
                    }
                    //Fill in the fields
                    response.data?.isDirty = recalculateResponse.isDirty
                    model.isDirty = response.data?.isDirty ?: false
                    recalculateResponse.items.forEach { recalculateOption ->
                        val option = response.data?.options?.firstOrNull { option -> option.optionId == recalculateOption.optionId } ?: return@forEach
                        option.quantity = recalculateOption.quantity
                        option.amount = recalculateOption.amount
                        option.costs = recalculateOption.costs
                        option.taxes = recalculateOption.taxes
                    }
                    model.reloadOptions()
                }
            )
        }
    })

    /**
     * Declares no members; in this class it only types the navigator field.
     */
    interface Navigator
}
