/*
 * Holds the create-alert screen's state as Compose state objects and coroutine jobs. load stores
 * the notation and percentage, then starts the form and summary collection under one job.
 * handleFormResponse and handleNetworkFailure then fill formState and call selectOperation. User
 * edits go through selectOperation and setAmount, canSubmit follows the two operation states, and
 * createAlert hands the model to a save collector. controls is lateinit and must be assigned
 * before validateAmount runs.
 */
package com.elrodor.bolero.ui.screen.main.alert

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.alert.AlertOperation
import com.elrodor.bolero.data.model.responses.alerts.AlertFormResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CreateAlertViewModel(
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val globalStorage: GlobalStorage,
) : ViewModel() {

    /**
     * Read by validateAmount for its resources; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
    /**
     * formJob is replaced on each load and observeJob on each createAlert, with the old job
     * cancelled first, so only one collection of each kind runs.
     */
    var formJob: Job? = null
    var submitJob: Job? = null
    var observeJob: Job? = null

    val loadState = mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
    /**
     * Percentage passed to load; handleFormResponse reads it, and only text that parses as a
     * Double has any effect.
     */
    var priceText: String? = null
    internal val formState = mutableStateOf<NetworkDataState<AlertFormResponse>>(NetworkDataState.Loading)
    /**
     * The getters read both mutable states inside derivedStateOf, so the value recomputes whenever
     * either one changes. It is true only while both are non-null.
     */
    val canSubmit: State<Boolean> = derivedStateOf {
        getSelectedOperation() != null && getFallbackOperation() != null
    }

    internal val selectedOperation = mutableStateOf<AlertOperation?>(null)
    internal val fallbackOperation = mutableStateOf<AlertOperation?>(null)
    val amount = mutableStateOf(TextFieldValue(""))
    var priceInput: String? = null
    internal val emailEnabled = mutableStateOf(false)
    val pushEnabled = mutableStateOf(false)
    val isSubmitting = mutableStateOf(false)
    val globalStorageFlow = globalStorage.notificationPermissionRationaleShownFlow

    /** The instrument the alert is created for; set by load. */
    var iwNotation: String = ""

    /**
     * Loads the alert form and the instrument summary for iwNotation; a percentage prefills a
     * percentage alert once the form arrives.
     */
    fun load(iwNotation: String, percentage: String?) {
        this.iwNotation = iwNotation
        priceText = percentage
        formJob?.cancel()
        // The inner launch lets the form flow collect at the same time as the summary; cancelling
        // formJob stops both because they are its children.
        formJob = viewModelScope.launch {
            launch { collectFormFlow(this@CreateAlertViewModel, iwNotation) }
            collectAlertSummary(iwNotation, this@CreateAlertViewModel)
        }
    }

    fun updateFormState(state: NetworkDataState<AlertFormResponse>) {
        formState.value = state
    }

    fun getFormState(): NetworkDataState<AlertFormResponse> {
        return formState.value
    }

    fun getSelectedOperation(): AlertOperation? {
        return selectedOperation.value
    }

    fun getFallbackOperation(): AlertOperation? {
        return fallbackOperation.value
    }

    fun setPushEnabled(enabled: Boolean) {
        pushEnabled.value = enabled
    }

    fun setAmount(value: TextFieldValue) {
        amount.value = value
    }

    fun selectOperation(operation: AlertOperation?) {
        selectedOperation.value = operation
        // Comparisons come from the loaded form's operands for the new operation. Without a
        // successful form state the list is empty, so the fallback is cleared.
        val comparisons = getFormState().asSuccess()?.data?.operands?.operationsFor(getSelectedOperation()).orEmpty()
        // A single possible comparison is selected right away
        fallbackOperation.value = if (comparisons.size == 1) comparisons.first() else null
        // Clearing the amount keeps a value typed for the previous operation from carrying over.
        setAmount(TextFieldValue(""))
    }

    // Returns an error when the entered amount can't be parsed
    fun validateAmount(): DalveZaValidation.Error? {
        // Only whether the text parses is checked here, not the range of the number.
        val parsedAmount = AmountFormatter.parseAmount(amount.value.text)
        if (parsedAmount == null) {
            return DalveZaValidation.Error(controls.resources.getString(2131821382))
        }
        return null
    }

    /** Starts the save; an earlier save job is cancelled first. */
    fun createAlert() {
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            // The collector gets this view model and the launched coroutine's scope.
            CreateAlertSaveCollector(this@CreateAlertViewModel).collect(this)
        }
    }

    suspend fun setNotificationPermissionRationaleShown() {
        globalStorage.storeNotificationPermissionRationaleShown()
    }
}
