package com.elrodor.bolero.ui.screen.main.settings.account

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice
import com.elrodor.bolero.data.model.local.settings.DividendChoice
import com.elrodor.bolero.data.model.local.settings.DividendCurrency
import com.elrodor.bolero.data.model.requests.normal.corpactions.GeneralMeetingUpdateRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.network.request.networkRequest
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.process
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.channels.ProducerScope
import com.elrodor.bolero.data.model.requests.normal.corpactions.GeneralMeetingRequest
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionMeetingChoiceResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.main.settings.account.state.AccountUiState

/*
 * The account settings' view model and data under the names its blocks and callbacks use.
 */

/** The job of the running load of the account settings; a new load cancels it first. */
internal var AccountViewModel.requestDataJob: Job?
    get() = job
    set(value) {
        job = value
    }

/** Loads the account settings and the general meeting choice into the screen's state. */
internal suspend fun AccountViewModel.requestData() = loadRequestData()

/** Where the account the settings belong to comes from. */
internal val AccountViewModel.dataSource: AccountProvider get() = accountProvider

/** The current account, once: a choice is saved for the account current when it is made. */
internal val AccountProvider.stateFlow get() = currentAccount.take(1)

/** The collector that saves [newChoice] (replacing [oldChoice]) for each account it receives. */
@Suppress("UNCHECKED_CAST")
internal fun saveMeetingChoiceCollector(
    viewModel: AccountViewModel,
    newChoice: CorporateActionMeetingChoice?,
    oldChoice: CorporateActionMeetingChoice?,
): FlowCollector<AccountsResponse.Row> = SaveMeetingChoiceCollector(viewModel, newChoice, oldChoice) as FlowCollector<AccountsResponse.Row>

/**
 * Sends the general meeting choice [request] in the view model's scope: loading and the answer
 * end the save, an error shows as a message and a registration to sign opens the signing.
 */
fun AccountViewModel.saveMeetingChoice(request: GeneralMeetingUpdateRequest) {
    serviceRequestHandler.networkRequest(viewModelScope, request) { state ->
        state.process(
            onLoading = { completeMeetingChoiceSave(state) },
            onError = { error -> handleMeetingChoiceError(error, state) },
            onSuccess = { response -> navigateAfterMeetingChoice(response, state) },
        )
    }
}

/** The choice as the settings show it. */
internal fun DividendChoice.toLabel(resources: BoleroResources): String = resources.getString(
    when (this) {
        DividendChoice.SECURITIES -> R.string.settings_account_dividend_choice_securities
        DividendChoice.CASH -> R.string.settings_account_dividend_choice_cash
    }
)

/** The currency as the settings show it. */
internal fun DividendCurrency.toLabel(resources: BoleroResources): String = resources.getString(
    when (this) {
        DividendCurrency.DEFAULT -> R.string.settings_account_dividend_currency_default
        DividendCurrency.ORIGINAL -> R.string.settings_account_dividend_currency_original
    }
)

/** The choice as the settings show it. */
internal fun CorporateActionMeetingChoice.toLabel(resources: BoleroResources): String = resources.getString(
    when (this) {
        CorporateActionMeetingChoice.OPTOUT -> R.string.settings_account_meeting_choice_optout
        CorporateActionMeetingChoice.OPTIN_BE -> R.string.settings_account_meeting_choice_optin_be
        CorporateActionMeetingChoice.OPTIN_EEA -> R.string.settings_account_meeting_choice_optin_eea
    }
)

/** Shows the account settings as loading while a load is running. */
internal val AccountViewModel.busyController get() = AccountBusyController(this)

internal class AccountBusyController(private val viewModel: AccountViewModel) {
    /** A busy screen shows the loading state until the load's first result replaces it. */
    fun setBusy(busy: Boolean) {
        if (busy) viewModel.state.value = NetworkDataState.Loading
    }
}

/** Requests the cash account settings anew (a signed change shows at once) and follows their state, each one kept as the active account's first. */
internal fun AccountViewModel.loadContactInfo() = channelFlow { collectContactInfo() }.also {
    cashAccountSettingsProvider.requestSettings(true)
}

/** Where the general meeting choice of the current account is loaded from. */
internal val AccountViewModel.repository get() = AccountMeetingChoiceRepository(this)

internal class AccountMeetingChoiceRepository(private val viewModel: AccountViewModel) {
    /** The choice's states, loaded again for each account that becomes the current one. */
    val meetingChoiceState = channelFlow<NetworkDataState<CorporateActionMeetingChoiceResponse>> {
        collectFlow(viewModel.accountProvider.currentAccount, this, CorporateMeetingChoiceCollector(viewModel, this))
    }
}

/** Loads the general meeting choice [request] in the view model's scope; its states go to [producer]. */
fun AccountViewModel.loadMeetingChoice(
    request: GeneralMeetingRequest,
    producer: ProducerScope<NetworkDataState<CorporateActionMeetingChoiceResponse>>,
) {
    serviceRequestHandler.networkRequest(viewModelScope, request) { state -> producer.send(state) }
}

/** A loaded account settings state fills the choices the screen edits. */
@Suppress("UNCHECKED_CAST")
suspend fun AccountViewModel.applyLoadedState(state: NetworkDataState<*>) {
    (state as NetworkDataState<AccountUiState>).processWithDefaults(onSuccess = { applyAccountUiState(it) })
}

/** The screen's state: the loaded account settings (or the loading or error state). */
internal val AccountViewModel.uiState get() = state

/** The state of the running save of the cash account settings; the form is hidden while it loads. */
internal val AccountViewModel.loading get() = settingsState

/** The cash account settings last loaded (null unless the last state was a success). */
internal val AccountViewModel.cashAccountResponse get() = activeCashAccount

/** The choice as the settings show it. */
internal fun DividendChoice.localizedName(resources: BoleroResources): String = toLabel(resources)

/** The currency as the settings show it. */
internal fun DividendCurrency.localizedName(resources: BoleroResources): String = toLabel(resources)

/** The choice as the settings show it. */
internal fun CorporateActionMeetingChoice.localizedName(resources: BoleroResources): String = toLabel(resources)
