/*
 * Runs the main screen as a Compose activity that ties together the activity-scoped view models,
 * the auto-logout manager and a messenger link to a service. onCreate sets the content, then
 * starts effects that register a destination listener, init the view model with a navigator back
 * to the auth screen, and run the nudge handling. On each navigation the listener turns
 * auto-logout on only inside a top-level tab, and never on the "main_debug" route, then calls
 * start on the manager. On connecting, the reply messenger is sent to the service, and a logout
 * message that comes back goes to the view model. onDestroy stops and clears the manager's timers.
 */
package com.elrodor.bolero.ui.screen.main

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.WindowManager
import app.ui.compose.DeferredUiAction
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntOffset
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sso.SsoDestination
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.autologout.AutoLogoutManager
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigationItem
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel
import com.elrodor.bolero.ui.screen.main.home.HomeTab
import com.elrodor.bolero.util.ext.navigateSafely
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes and is shared by every effect below.
     */
    val viewModel: MainViewModel by viewModels()

    val biometricsViewModel: BiometricsViewModel by viewModels()

    /**
     * Must be assigned before any effect or listener reads it (deeplinks, init, destination
     * listener); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls

    @Inject
    lateinit var autoLogoutManager: AutoLogoutManager

    @Inject
    lateinit var boleroResources: BoleroResources

    @Inject
    lateinit var analyticsProvider: AnalyticsProvider

    /**
     * Home with no tab; handleDeeplinks compares the SSO result against it and skips navigation
     * when they are equal.
     */
    internal val homeDestination = MainDestination.Home(null)

    /**
     * Built once, on first read, from action 0 of MainActivityBottomNavAction; the cast fails at
     * run time if that result is not a list.
     */
    val bottomNavigationItems by lazy { MainActivityBottomNavAction(this, 0)() as List<BoleroBottomNavigationItem> }

    /**
     * Holds the extend dialog that onDestroy dismisses.
     */
    val autoLogoutNavigator = MainActivityAutoLogoutNavigator(this)

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; sends go through ?. so
     * they do nothing while it is null.
     */
    internal var serviceMessenger: Messenger? = null
    private var replyMessenger: Messenger? = null

    /**
     * Bound to the main looper, so handleMessage, and with it viewModel.logout(), runs on the UI
     * thread; messages with any other what value are ignored.
     */
    class IncomingHandler(
        val viewModel: MainViewModel
    ) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Message 3 from the service asks for a logout
            if (msg.what == 3) {
                viewModel.logout()
            }
        }
    }

    /**
     * Tracks the connection callbacks: true after connect, false after disconnect.
     */
    internal var isServiceBound = false

    internal val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            isServiceBound = true
            serviceMessenger = Messenger(service)
            // The reply messenger wraps a handler on this activity's view model, so replies from
            // the service reach it.
            replyMessenger = Messenger(IncomingHandler(viewModel))

            try {
                // Message 1 registers the reply messenger with the service
                val msg = Message.obtain(null, 1).apply {
                    replyTo = replyMessenger
                }
                // Sending to a remote process throws RemoteException if that process has died; the
                // catch only prints it, and isServiceBound stays true.
                serviceMessenger?.send(msg)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        // Called when the service process goes away; the binding itself is kept by the system.
        override fun onServiceDisconnected(className: ComponentName) {
            isServiceBound = false
            serviceMessenger = null
        }
    }

    /**
     * The session ended without a logout from this screen (it expired or was cleared): back to the
     * login, unless a logout is already leaving this screen.
     */
    fun onLoggedOut() {
        if (!isFinishing) viewModel.logout()
    }

    /**
     * Every touch or key event reaches the activity here before dispatch, so the manager hears of
     * each user interaction.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        autoLogoutManager.onUserInteraction()
    }

    /**
     * Slides the bottom navigation content in from a full height below and out downward on a
     * spring of stiffness 400, settling within one pixel.
     */
    @Composable
    fun showDestination(
        destination: NavDestination,
        visible: Boolean
    ) {
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(
                animationSpec = spring(
                    stiffness = 400f,
                    visibilityThreshold = IntOffset.VisibilityThreshold
                ),
                targetOffsetY = { it }
            ),
            content = {
                BottomNavigationVisibilityContent(
                    activity = this@MainActivity,
                    navDestination = destination
                )(this)
            }
        )
    }

    @Composable
    fun observeLifecycle(
        messageController: BoleroMessageController
    ) {
        // On every resume, DeferredUiAction 15 runs with the message controller; pause maps to
        // bottom-nav action 1.
        LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME, onEvent = { DeferredUiAction(15, messageController, this@MainActivity, false)() })

        LifecycleEventEffect(event = Lifecycle.Event.ON_PAUSE, onEvent = { MainActivityBottomNavAction(this@MainActivity, 1)() })

        // In the foreground the auto-logout service is stopped; in the background it keeps the
        // inactivity timer running.
        LifecycleEventEffect(event = Lifecycle.Event.ON_START, onEvent = { MainActivityBottomNavAction(this@MainActivity, 2)() })

        LifecycleEventEffect(event = Lifecycle.Event.ON_STOP, onEvent = { MainActivityBottomNavAction(this@MainActivity, 3)() })
    }

    /**
     * Both effects are keyed on the Intent, so they rerun only when a different Intent instance is
     * passed in.
     */
    @Composable
    fun handleDeeplinks(intent: Intent) {
        LaunchedEffect(intent) {
            // The route is passed to navigate as a raw string, so it must match a route registered
            // in the graph.
            val deeplinkRoute = intent.getStringExtra(KEY_DEEPLINK_ROUTE)
            if (deeplinkRoute != null) {
                controls.navController.navigate(deeplinkRoute)
            }

            // The extra is consumed once
            intent.removeExtra(KEY_DEEPLINK_ROUTE)
        }

        LaunchedEffect(intent) {
            val ssoDestination = intent.getStringExtra(KEY_SSO_DESTINATION)
                ?.let { SsoDestination.fromValue(it) }

            // The extra is consumed once
            intent.removeExtra(KEY_SSO_DESTINATION)

            // INSPIRATION maps to NewsInspiration, CASH_ACCOUNTS to Home on the cash accounts tab
            // path, and null or any other value to Home(null), which the check below skips when it
            // equals homeDestination.
            val newDestination = when (ssoDestination) {
                SsoDestination.INSPIRATION -> MainDestination.NewsInspiration()
                SsoDestination.CASH_ACCOUNTS -> MainDestination.Home(HomeTab.CASH_ACCOUNTS.path)
                else -> MainDestination.Home(null)
            }

            if (newDestination != homeDestination) {
                controls.navController.navigateSafely(newDestination)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE blocks screenshots and screen recording of this window when the resource
        // flag is true.
        if (resources.getBoolean(R.bool.disable_screenshots)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Lets content draw behind the system bars; insets are left to the Compose content.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The three effects launch only after this composition is applied, so whatever
        // MainActivityContent sets up while composing is in place when they read
        // activity.controls.
        setContent {
            MainActivityContent(0, this@MainActivity)()

            mainActivityDestinationListenerEffect(activity = this@MainActivity)
            initEffect(activity = this@MainActivity)
            nudgeStateEffect(activity = this@MainActivity)
        }
    }

    /**
     * Dismisses the extend dialog, then stops each timer that is present and nulls both fields
     * before super.onDestroy() runs.
     */
    override fun onDestroy() {
        val manager = autoLogoutManager
        autoLogoutNavigator.extendDialog?.dismiss()
        listOf(manager.userInteractionTimer, manager.jwtTimer).forEach { timer ->
            timer?.stop()
        }
        manager.userInteractionTimer = null
        manager.jwtTimer = null
        super.onDestroy()
    }

    /**
     * On every destination change, looks up the top-level tab of the current back stack entry. If
     * that tab's root route is registered, it hides the tab's icons and allows auto-logout. For
     * example, a screen inside a tab gives isEnabled true unless the current route is
     * "main_debug", and a screen outside every tab gives false. start is called on each change
     * whatever the result.
     */
    internal class MainDestinationListener(private val mainActivity: MainActivity) : NavController.OnDestinationChangedListener {
        /**
         * Uses the controller's current back stack entry rather than the destination argument, and
         * returns null when the back stack is empty.
         */
        private fun NavController.findTabFromHierarchy(topLevelTabs: List<TopLevelTabs>): TopLevelTabs? {
            return currentBackStackEntry?.destination?.findTabFromHierarchy(topLevelTabs)
        }

        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            var enabled = false
            controller.findTabFromHierarchy(TopLevelTabs.entries)?.let { topLevelTabs ->
                if (controller.isRegisteredDestination(topLevelTabs.rootRoute)) {
                    mainActivity.viewModel.updateTabIcon(
                        route = topLevelTabs.rootRoute,
                        iconsVisibility = false
                    )
                    enabled = true
                }
            }
            mainActivity.autoLogoutManager.isEnabled = enabled && !controller.isCurrentRoute("main_debug")
            mainActivity.autoLogoutManager.start(coroutineScope = mainActivity.viewModel.viewModelScope)
        }
    }

    /**
     * createIntent always puts both extras, null included; getStringExtra then returns null, so
     * handleDeeplinks leaves the matching branch.
     */
    companion object {
        private const val KEY_SSO_DESTINATION = "key_sso_destination"
        private const val KEY_DEEPLINK_ROUTE = "key_deeplink_route"

        fun createIntent(
            context: Context,
            ssoDestination: SsoDestination?,
            deepLinkRoute: String?
        ): Intent {
            return Intent(context, MainActivity::class.java)
                .putExtra(KEY_SSO_DESTINATION, ssoDestination?.value)
                .putExtra(KEY_DEEPLINK_ROUTE, deepLinkRoute)
        }
    }
}
