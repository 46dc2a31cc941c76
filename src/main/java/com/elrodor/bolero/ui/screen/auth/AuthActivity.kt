/*
 * Hosts the authentication flow. onCreate reads the launch extras into an optional error text and
 * start destination, then sets up the splash screen, the notification permission launcher and an
 * edge-to-edge window. It hands these, together with a shared ScreenControls holder, to
 * AuthSetupContent for composition. The view model is reached by helper classes through
 * getViewModel and carries keepSplashOnScreen, which SplashScreenCallback reads to hold the splash
 * until AuthNavigator.navigateTo clears it.
 */
package com.elrodor.bolero.ui.screen.auth

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import com.elrodor.bolero.BoleroApp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.ui.screen.ScreenControls
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class AuthActivity : Hilt_AuthActivity() {

    @Inject
    lateinit var boleroResources: BoleroResources

    @Inject
    lateinit var analyticsProvider: AnalyticsProvider

    private val authViewModel by viewModels<AuthViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared mutable holder whose element AuthInitAction, AuthNavigator and the listeners read
        // later, so it has to hold the ScreenControls before any of them run.
        val controls: Ref.ObjectRef<ScreenControls> = Ref.ObjectRef()
        title = " "
        val errorText = intent.extras?.getCharSequence("error")
        val autoOpenUserSwitch = intent.extras?.getBoolean("show_user_overview") ?: false
        // A "destination" extra with malformed JSON is logged and treated as absent, so the elvis
        // still applies: with no usable destination and show_user_overview true the result is
        // AuthDestination.Users(), otherwise null.
        val explicitDestination =
            intent.extras?.getString("destination")?.let { json ->
                try {
                    return@let Json.decodeFromString(AuthDestination.serializer(), json)
                } catch (e: SerializationException) {
                    Timber.tag("AuthActivity").e(e, "Failed to decode AuthDestination")
                    null
                }
            } ?: if (autoOpenUserSwitch) {
                AuthDestination.Users()
            } else {
                null
            }
        // Installing the splash also switches to its postSplashScreenTheme, which every start needs.
        // The splash is kept only on a fresh launch without a target; it stays up until
        // keepSplashOnScreen turns false, which AuthNavigator.navigateTo does.
        val splashScreen = installSplashScreen()
        if (savedInstanceState == null && explicitDestination == null) {
            splashScreen
                .also {
                    it.setKeepOnScreenCondition(SplashScreenCallback(this))
                }
        }
        // Registered in onCreate because result launchers must be registered before the activity
        // starts; the callback ignores the granted flag and only tells the view model that a
        // result arrived.
        val notificationPermissionRequester =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), SplashScreenCallback(this))
        // Blocks screenshots and screen recording when the resource flag is set
        if (resources.getBoolean(R.bool.isWideScreen)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Lets content draw behind the system bars, while the transparent status bar style keeps
        // it visible there.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        setContent {
            AuthSetupContent(this, controls, errorText, explicitDestination, notificationPermissionRequester).Content()
        }
    }

    /**
     * Clears the application-wide message controller when this screen leaves the foreground.
     */
    override fun onPause() {
        (applicationContext as BoleroApp).messageController = null
        super.onPause()
    }

    fun getViewModel(): AuthViewModel = authViewModel

    companion object
}
