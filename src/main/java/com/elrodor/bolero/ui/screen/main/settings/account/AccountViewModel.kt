package com.elrodor.bolero.ui.screen.main.settings.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.model.local.settings.DividendChoice
import com.elrodor.bolero.data.model.local.settings.DividendCurrency
import com.elrodor.bolero.data.model.responses.settings.SettingsCashAccountResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountSettingsProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope

class AccountViewModel(
    private val cashAccountSettingsProvider: CashAccountSettingsProvider,
    private val accountProvider: AccountProvider,
    private val serviceRequestHandler: ServiceRequestHandler,
    private val permissionProvider: PermissionProvider
) : ViewModel() {

    internal var navigator: SignNavigator? = null
    private var job: Job? = null

    /**
     * Reading either property before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var dividendChoice: DividendChoice
    internal lateinit var dividendCurrency: DividendCurrency

    val settingsState = mutableStateOf<NetworkDataState<*>?>(null)

    private var settings: SettingsCashAccountResponse? = null

    /**
     * Starts as Loading instead of null, so the screen has a state before the first result
     * arrives.
     */
    val state = mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
    /**
     * Nullable like settingsState, so null is a separate state from Loading.
     */
    val corporateMeetingChoiceState = mutableStateOf<NetworkDataState<*>?>(null)
    var screenControls: ScreenControls? = null

    // Forwards every cash account settings update to the producer; never returns
    private suspend fun ProducerScope<NetworkDataState<SettingsCashAccountResponse>>.collectContactInfo() {
        // Collection runs inside the producer's coroutine, so cancelling the producer also stops
        // this collect.
        cashAccountSettingsProvider.state
            .collect(AccountStateCollector(this@AccountViewModel, this))
    }
}
