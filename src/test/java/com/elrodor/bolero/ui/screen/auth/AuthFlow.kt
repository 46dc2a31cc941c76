package com.elrodor.bolero.ui.screen.auth

import android.app.Application
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import backend.long
import backend.str
import com.elrodor.bolero.BoleroApp_HiltComponents
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.authentication.AuthenticationProvider
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.local.sso.SsoDestination
import com.elrodor.bolero.data.provider.ContractsProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.onespan.provider.BiometricsProvider
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.component.common.dialog.loader.BoleroLoadingController
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.navigation.InAppSupportNavigationController
import com.elrodor.bolero.ui.navigation.navigator.AuthenticationNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.AuthenticationStep
import com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.AuthenticationDigipassViewModel
import androidx.compose.ui.text.input.TextFieldValue
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.KClass
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import testing.AppHarness
import testing.DialogHostApplication

/**
 * What the auth screens' tests share: an activity that hosts the app's Hilt dialogs (the loading dialog the auth
 * view models show) as AuthActivity does, screen controls over a graph of the given auth destinations, the
 * providers the auth view models take, and the device registration for the tests that start logged out
 * with a registered device (PIN login, biometrics). Tests that show the loading dialog run with
 * `@Config(application = DialogHostApplication::class)`.
 */
class AuthFlow(val harness: AppHarness, vararg routes: KClass<*>) {

    /** The host of the Hilt fragments, standing in for AuthActivity's fragment component. */
    class DialogHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
            override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
                override fun fragment(fragment: Fragment) = this
                override fun build() = object : BoleroApp_HiltComponents.FragmentC() {
                    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
                        throw UnsupportedOperationException("no Hilt view models in these tests")
                }
            }
        }
    }

    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    val app = harness.app

    init {
        // Frames only when the clock moves: the loading dialog's endless progress animation would otherwise keep the
        // main looper busy for ever in AppHarness.waitFor (Robolectric runs each new frame at once).
        ShadowChoreographer.setPaused(true)
    }
    val activity: FragmentActivity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
    val nav = NavHostController(app).apply {
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ScreenNavigator())
        graph = createGraph(routes.first()) {
            val screens = provider.getNavigator(ScreenNavigator::class.java)
            val types = mapOf(typeOf<AuthorizationType>() to NavType.EnumType(AuthorizationType::class.java))
            for (route in routes) destination(NavDestinationBuilder(screens, route, types))
        }
    }
    val messages = BoleroMessageController(false)
    val controls = ScreenControls(
        WindowSizeClass.calculateFromSize(400.dp, 800.dp), messages,
        BoleroDialogController(activity.supportFragmentManager, harness.analytics), NotificationManagerCompat.from(app),
        BoleroLoadingController(activity.supportFragmentManager), nav, harness.analytics, BoleroResources(activity),
        InAppSupportNavigationController(nav, MainScope(), activity),
    )
    val fingerprints = FingerprintProvider(app)
    val storage = harness.deviceUsers
    val digipass = DigipassProvider(fingerprints)
    val accounts = AccountProvider(Dispatchers.IO, harness.handler, harness.sessionProvider, storage, harness.cookieManager)
    val authentication = AuthenticationProvider(
        harness.cookieManager, harness.handler, harness.sessionProvider, accounts, storage, digipass, fingerprints,
    )

    /** What AuthActivity's navigator was asked to do, in order, with the onboarding steps left at each call. */
    val navigations = mutableListOf<String>()
    val authNavigator: AuthViewModel.Navigator = object : AuthViewModel.Navigator {
        override fun navigateTo(destination: AuthDestination) { navigations += "to $destination" }
        override fun navigateToSso(destination: SsoDestination?, setupFor: String?) {
            navigations += "sso $destination ${setupFor ?: ""}${authViewModel.onboardingSteps}"
        }
        override fun openPlaystore() { navigations += "playstore" }
        override fun navigateToUsContractsScreen() { navigations += "us contracts" }
        override fun requestNotificationPermission() { navigations += "notification permission" }
        override fun goToNextScreen() { navigations += "next" }
    }
    val globalStorage = GlobalStorage(app)
    val authViewModel: AuthViewModel = AuthViewModel(
        harness.handler, globalStorage, storage, BiometricsProvider(app), harness.sessionProvider, accounts,
        harness.cookieManager, harness.analytics, ContractsProvider(accounts),
    ).also { it.navigator = authNavigator; it.controls = controls }

    val noNavigation = object : AuthenticationNavigator {
        override fun navigateBack() {}
        override fun navigateTo(url: String) {}
    }

    /** The code the user's hardware digipass shows next (the stand-in's token: HOTP of its counter). */
    fun hardwareTokenCode(userId: String): String {
        val token = synchronized(harness.backend.state) { harness.backend.state.find("hardwareTokens") { it.str("userId") == userId }!! }
        return otp(token.str("secret")!!.toByteArray(), ByteBuffer.allocate(8).putLong(token.long("counter") ?: 0L).array())
    }

    /** Registers this device for [userId] with the code of the user's hardware digipass and the chosen [pin]. */
    fun registerWithDigipass(userId: String, pin: String): DeviceUser {
        val model = AuthenticationDigipassViewModel(harness.handler, fingerprints, digipass, storage, authentication)
        var loggedIn: DeviceUser? = null
        model.controls = controls
        model.navigator = noNavigation
        model.onAuthenticationSuccess = { loggedIn = it }
        model.fieldValue.value = TextFieldValue(userId)
        model.inputText.value = TextFieldValue(hardwareTokenCode(userId))
        model.onContinue()
        harness.waitFor("the PIN step") { model.step == AuthenticationStep.PIN }
        model.activateInstance(pin)
        return harness.await { loggedIn }
    }

    companion object {
        /** HOTP dynamic truncation of HMAC-SHA256(key, data) to 8 digits (stubs/digipass/SCHEME.md). */
        fun otp(key: ByteArray, data: ByteArray): String {
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data)
            val o = mac[31].toInt() and 0x0f
            val v = (mac[o].toInt() and 0x7f shl 24) or (mac[o + 1].toInt() and 0xff shl 16) or
                (mac[o + 2].toInt() and 0xff shl 8) or (mac[o + 3].toInt() and 0xff)
            return (v % 100_000_000).toString().padStart(8, '0')
        }
    }
}
