/*
 * Holds the main screen's shared UI state: the loading flag, the single nudge banner, the
 * communication badge and the visibility of the tab icons, plus a login flag derived from the
 * session's access token. init must run first, because it supplies the controls and navigator and
 * starts long-lived collectors in viewModelScope. handleNudgeState reads controls.resources, so it
 * also depends on init. handleNudgeState merges the IPO and Koerst provider states into at most
 * one nudge, preferring the IPO one, and onNudgeHandled clears that nudge and records it in
 * GlobalStorage. logout tears down streaming and account state, ends the session on an IO
 * coroutine and hands navigation to the Navigator without waiting for that coroutine.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import kotlin.reflect.KClass
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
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
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.main.nudge.state.NudgeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.elrodor.bolero.data.model.requests.normal.fcm.SetPushTokenRequest
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Constructor properties declared as public vals can be read by the helper objects that receive
 * this instance, such as AccountTopicSubscriber and the nudge handlers.
 */
class MainViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val globalStorage: GlobalStorage,
    private val sessionProvider: SessionProvider,
    val accountProvider: AccountProvider,
    val communicationProvider: CommunicationProvider,
    val announcementsProvider: AnnouncementsProvider,
    private val orderProvider: OrderProvider,
    val orderExecutionProvider: OrderExecutionProvider,
    private val cashAccountProvider: CashAccountProvider,
    private val alertNotificationsProvider: AlertNotificationsProvider,
    private val analyticsProvider: AnalyticsProvider,
    private val fingerprintProvider: FingerprintProvider,
    val ipoProvider: IpoProvider,
    private val portfolioProvider: PortfolioProvider,
    val koerstProvider: KoerstProvider,
) : ViewModel() {

    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Backing Compose state for nudgeState; UI reading it recomposes whenever a nudge is set or
     * cleared.
     */
    private val _nudgeState: MutableState<NudgeState?> = mutableStateOf(null)

    /**
     * Stays null until init, so a logout before init skips the navigation step.
     */
    var navigator: Navigator? = null
    /**
     * Accessing this before init throws UninitializedPropertyAccessException, which includes
     * handleNudgeState reading controls.resources.
     */
    lateinit var controls: ScreenControls
    var job: Job? = null
    /**
     * Set to true at the start of logout.
     */
    private var loggingOut = false

    /**
     * Shown on the Communication tab of the bottom navigation while the inbox or the corporate
     * actions hold unread items.
     */
    val showCommunicationBadge: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Per tab root route, whether its icons show; a tab reached by navigation hides them.
     */
    val tabIconsVisibility = mutableStateMapOf<KClass<*>, Boolean>()

    fun updateTabIcon(route: KClass<*>, iconsVisibility: Boolean) {
        // Writing into the snapshot map recomposes readers of that route's entry; routes never
        // written are absent, not false.
        tabIconsVisibility[route] = iconsVisibility
    }

    /**
     * Whether a session is held: false once its tokens are cleared.
     */
    val isLoggedInFlow: Flow<Boolean?> = sessionProvider.accessToken.map { token -> token != null }

    /**
     * Takes the screen controls and the navigator back to the login, then observes the account,
     * the announcements, the order executions and the unread count for as long as this lives.
     */
    fun init(controls: ScreenControls, navigator: Navigator) {
        this.controls = controls
        this.navigator = navigator
        // Each collector gets its own coroutine, so a collection that never completes does not
        // block the others; all are cancelled when viewModelScope is.
        viewModelScope.launch { collectAccount() }
        viewModelScope.launch { collectAnnouncements() }
        viewModelScope.launch { collectOrderExecutions() }
        viewModelScope.launch { collectCommunicationUnreadCount() }
    }

    /**
     * Clears the nudge once it was followed or closed and records it as seen: the IPO nudge stores
     * when the IPO overview was viewed, the other one that the Koerst banner was shown.
     */
    suspend fun onNudgeHandled() {
        // Returns early when no nudge is shown, so repeated calls store nothing.
        val handled = nudgeState ?: return
        nudgeState = null
        // Only the IPO nudge targets Communication, so the destination tells the two nudges apart.
        if (handled.destination is MainDestination.Communication) {
            globalStorage.storeViewedIpoOverviewOn(System.currentTimeMillis())
        } else {
            globalStorage.storeKoerstBannerShown()
        }
    }

    fun logout(destination: AuthDestination? = null, error: CharSequence? = null) {
        // The action is named "Logout - Expected" when error is null, otherwise it includes the
        // error text.
        Dynatrace.enterAction("Logout - ${error ?: "Expected"}").leaveAction()
        loggingOut = true
        serviceRequestHandler.streamingDispatcher.socket.disconnect()
        accountProvider.resetState()
        // runLogout runs before clearSession within the same coroutine; the coroutine is not tied
        // to viewModelScope, so it still runs after the view model is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            runLogout(this)
            sessionProvider.clearSession()
        }
        // Runs right away, without waiting for the IO work above; showUserOverview is true only
        // when no destination was given.
        navigator?.logout(
            destination = destination,
            showUserOverview = destination == null,
            error = error,
        )
        Dynatrace.endVisit()
    }

    var nudgeState: NudgeState?
        get() = _nudgeState.value
        set(value) {
            _nudgeState.value = value
        }

    interface Navigator {
        fun logout(destination: AuthDestination?, showUserOverview: Boolean, error: CharSequence?)
    }


    internal suspend fun handleNudgeState() {
        ipoProvider.state
            .combine(koerstProvider.stateFlow) { ipos, koerst ->
                ipos to koerst
            }
            .map { (ipos, koerst) ->
                ipos.asSuccess()?.data to koerst.asSuccess()?.data
            }
            .filter { it.first != null && it.second != null }
            .collect { (ipos, koerst) ->
                if (ipos == null || koerst == null) return@collect
                // Holds the last time the IPO overview was viewed, in milliseconds; a null value
                // counts as 0, so every IPO passes the recency test.
                val lastIpoInteraction = globalStorage.lastViewedIpoOverviewFlow.first()
                val resources = controls.resources
                val currentTimestamp = System.currentTimeMillis()
                // updatedAt is multiplied by 1000 before comparing with the millisecond values.
                // For example, updatedAt 1_700_000_100 becomes 1_700_000_100_000, which is at or
                // after a last view of 1_700_000_000_000. Such an IPO passes if it is
                // subscribable, or if it is not subscribable yet and its subscription start is
                // later than now.
                val interestingIpos = ipos.filter { ipo ->
                    ((ipo.updatedAt?.times(1000) ?: 0L) >= (lastIpoInteraction ?: 0L) && ipo.subscribable == false && (ipo.subscriptionPeriodStart ?: 0L) > currentTimestamp) ||
                            (ipo.subscribable == true && (ipo.updatedAt?.times(1000) ?: 0L) >= (lastIpoInteraction ?: 0L))
                }
                val ipoSecurityTypes = interestingIpos.map { SecurityType.asIpoSecurityType(it.securityType) }
                var nudgeState: NudgeState? = null

                // Tell the user one or more IPOs are open or upcoming
                if (interestingIpos.isNotEmpty()) {
                    // The list sizes match interestingIpos, so two or more qualifying IPOs select
                    // the plural texts; both descriptions receive the count as a string.
                    val ipoTitle = if (ipoSecurityTypes.size > 1)
                        (resources.getString(R.string.ipo_multiple_ipo_header))
                    else
                        (resources.getString(R.string.ipo_single_ipo_header))

                    val ipoDescription = if (ipoSecurityTypes.size > 1)
                        (resources.getFormattedString(
                            R.string.ipo_multiple_ipo_description,
                            ipoSecurityTypes.size.toString()
                        ))
                    else
                        (resources.getFormattedString(
                            R.string.ipo_single_ipo_description,
                            ipoSecurityTypes.size.toString()
                        ))

                    // onClick and onClose get different handler codes here (0 and 1), while the
                    // watchlist nudge below uses code 2 for both.
                    nudgeState = NudgeState(
                        destination = MainDestination.Communication(),
                        title = ipoTitle,
                        description = ipoDescription,
                        onClick = MainCallbackHandler(0, this@MainViewModel),
                        onVisitRoute = MainNavigateHandler(0, this@MainViewModel),
                        onClose = MainCallbackHandler(1, this@MainViewModel)
                    )
                }
                // Also clears any earlier nudge when no IPO qualifies on this emission.
                _nudgeState.value = nudgeState

                // Stops here when nudgeState holds a nudge, so the watchlist nudge below
                // never replaces one.
                if (nudgeState != null) return@collect

                // The comparison with false below means a null value is treated like an
                // already-shown banner.
                val seenHintToolTip =
                    globalStorage.koerstBannerShownFlow.first()

                // Show the watchlist alerts nudge when no IPO nudge is shown
                if (seenHintToolTip == false && koerst.boleroKoerstBannerStatus && !koerst.clientHasTeam) {
                    _nudgeState.value = NudgeState(
                        destination = MainDestination.WatchlistAlerts(),
                        title = controls.resources.getString(R.string.watchlist_nudge_heading),
                        description = controls.resources.getString(R.string.watchlist_nudge_description),
                        onClick = MainCallbackHandler(2, this@MainViewModel),
                        onVisitRoute = MainNavigateHandler(1, this@MainViewModel),
                        onClose = MainCallbackHandler(2, this@MainViewModel)
                    )
                } else {
                    _nudgeState.value = null
                }
            }
    }

    private suspend fun CoroutineScope.collectAccount() {
        // Receiver is the coroutine launched in init, so collection lives as long as that
        // coroutine.
        accountProvider.currentAccount.collectFlow(this, AccountTopicSubscriber(this@MainViewModel))
    }

    /** Identifies the analytics user (Firebase Analytics, Dynatrace) with the selected account. */
    fun setAccountId(accountId: String) {
        analyticsProvider.trackLabel(accountId)
    }

    /**
     * Registers this device's messaging token for the account with the backend once the token task
     * has completed; without a token (the task failed) nothing is sent.
     */
    fun sendPushToken(task: Task<String>, accountId: String) {
        // task.result is read only after this check, because a failed task has no token.
        if (!task.isSuccessful) {
            Timber.tag("Firebase Messaging").d(task.exception, "FCM token not available")
            return
        }
        val token = task.result
        // The fingerprint goes into the request together with the account id and the token.
        val fingerprint = fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
        val scope = viewModelScope
        // The same handler is installed on the coroutine and passed to the runner, and both
        // receive the scope and the token.
        val handler = NetworkRequestExceptionHandler(CoroutineExceptionHandler.Key, scope, token)
        scope.launch(
            handler,
            block = NetworkRequestRunner(serviceRequestHandler, SetPushTokenRequest(accountId, fingerprint, token), handler, scope, token),
        )
    }

    private suspend fun CoroutineScope.logoutNetworkRequest() {
        NetworkDataState.Error<Unit>(null)
    }

}
