package com.elrodor.bolero.ui.screen.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.AlertNotificationsProvider
import com.elrodor.bolero.data.provider.data.AnnouncementsProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.CommunicationProvider
import com.elrodor.bolero.data.provider.data.IpoProvider
import com.elrodor.bolero.data.provider.data.KoerstProvider
import com.elrodor.bolero.data.provider.data.OrderExecutionProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.main.nudge.state.NudgeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds the main screen's providers and performs logout. accountProvider is public because
 * extendUserSession reads currentAccount from it.
 */
class MainViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val globalStorage: GlobalStorage,
    private val sessionProvider: SessionProvider,
    val accountProvider: AccountProvider,
    private val communicationProvider: CommunicationProvider,
    private val announcementsProvider: AnnouncementsProvider,
    private val orderProvider: OrderProvider,
    private val orderExecutionProvider: OrderExecutionProvider,
    private val cashAccountProvider: CashAccountProvider,
    private val alertNotificationsProvider: AlertNotificationsProvider,
    private val analyticsProvider: AnalyticsProvider,
    private val fingerprintProvider: FingerprintProvider,
    private val ipoProvider: IpoProvider,
    private val portfolioProvider: PortfolioProvider,
    private val koerstProvider: KoerstProvider,
) : ViewModel() {

    /**
     * Compose state, so composables reading it recompose when the flag changes.
     */
    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    private val nudgeState: MutableState<NudgeState?> = mutableStateOf(null)

    var navigator: Navigator? = null
    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenControls: ScreenControls
    private var job: Job? = null
    private var loggingOut = false

    fun logout(destination: AuthDestination? = null, error: CharSequence? = null) {
        // Reports the error text as the action name, or "Expected" when logout was not caused by
        // an error.
        Dynatrace.enterAction("Logout - ${error ?: "Expected"}").leaveAction()
        // Only ever set to true in this class, so once logout starts this instance stays in the
        // logging-out state.
        loggingOut = true
        serviceRequestHandler.socketDispatcher.socketManager.stop()
        accountProvider.resetState()
        // Runs in its own IO scope and is not awaited. Navigation goes ahead before the server
        // logout finishes, and the call continues even if this ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            sessionProvider.logoutUser()
        }
        // With no navigator nothing navigates, but the teardown above has already run. The user
        // overview is shown only when no explicit destination is given.
        navigator?.logout(
            destination = destination,
            showUserOverview = destination == null,
            error = error,
        )
        // Ends the visit last, after the logout action has been reported.
        Dynatrace.endVisit()
    }

    fun getNudgeState(): NudgeState? {
        return nudgeState.value
    }

    /**
     * Supplied by the UI layer so the ViewModel can trigger auth navigation without holding a
     * screen reference.
     */
    interface Navigator {
        fun logout(destination: AuthDestination?, showUserOverview: Boolean, error: CharSequence?)
    }

}
