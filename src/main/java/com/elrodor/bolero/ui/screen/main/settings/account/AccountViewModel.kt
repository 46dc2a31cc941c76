package com.elrodor.bolero.ui.screen.main.settings.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.model.local.settings.DividendChoice
import com.elrodor.bolero.data.model.local.settings.DividendCurrency
import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.model.responses.settings.SettingsCashAccountResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountSettingsProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.account.state.AccountUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope

class AccountViewModel(
    internal val cashAccountSettingsProvider: CashAccountSettingsProvider,
    internal val accountProvider: AccountProvider,
    internal val serviceRequestHandler: ServiceRequestHandler,
    internal val permissionProvider: PermissionProvider
) : ViewModel() {

    internal var navigator: SignNavigator? = null
    internal var job: Job? = null

    /**
     * Reading either property before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    internal var dividendChoice: DividendChoice? = null
    internal var dividendCurrency: DividendCurrency? = null

    val settingsState = mutableStateOf<NetworkDataState<*>?>(null)

    private var settings: SettingsCashAccountResponse? = null

    /** The cash account settings of the latest state (null unless it is a Success), set as each state arrives. */
    @JvmField
    var activeCashAccount: SettingsCashAccountResponse? = null

    /**
     * Starts as Loading instead of null, so the screen has a state before the first result
     * arrives.
     */
    val state = mutableStateOf<NetworkDataState<AccountUiState>>(NetworkDataState.Loading)
    /**
     * Nullable like settingsState, so null is a separate state from Loading.
     */
    val corporateMeetingChoiceState = mutableStateOf<NetworkDataState<*>?>(null)
    var screenControls: ScreenControls? = null
    internal lateinit var controls: ScreenControls
    internal val corporateMeetingChoice = mutableStateOf<CorporateActionMeetingChoice?>(null)

    /**
     * Ends a general meeting choice save; its last state is what the screen shows.
     */
    internal fun finishRequest(result: NetworkDataState<SignResponse>) {
        corporateMeetingChoiceState.value = result
    }

    /**
     * Ends a cash account settings save; its last state is what the screen shows.
     */
    internal fun handleSaveResult(result: NetworkDataState<SignResponse>) {
        settingsState.value = result
    }

    // Forwards every cash account settings update to the producer; never returns
    internal suspend fun ProducerScope<NetworkDataState<SettingsCashAccountResponse>>.collectContactInfo() {
        // Collection runs inside the producer's coroutine, so cancelling the producer also stops
        // this collect.
        cashAccountSettingsProvider.state
            .collect(AccountStateCollector(this@AccountViewModel, this))
    }
}
