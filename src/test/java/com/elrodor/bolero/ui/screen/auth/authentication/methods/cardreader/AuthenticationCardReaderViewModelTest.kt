package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import android.os.Looper
import android.provider.Settings
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import backend.long
import backend.str
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.authentication.AuthenticationProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.component.common.dialog.loader.BoleroLoadingController
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.navigation.InAppSupportNavigationController
import com.elrodor.bolero.ui.navigation.navigator.AuthenticationNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import com.elrodor.bolero.ui.screen.auth.authentication.AuthenticationStep
import com.elrodor.bolero.util.SerializerUtil
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * Job 9: registering this device with a card reader. The stand-in's challenge goes into the reader with the bank
 * card; the reader's response activates the device's digipass, the chosen PIN completes it and logs the user in.
 * A wrong reader response is refused first and counted against the card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class AuthenticationCardReaderViewModelTest {
    private lateinit var harness: AppHarness

    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Before
    fun setUp() {
        harness = AppHarness()
        Settings.Secure.putString(harness.app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    @After
    fun tearDown() = harness.close()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    /** What the card reader shows for a challenge: the card's HMAC of it, truncated to 8 digits. */
    private fun readerResponse(cardSecret: String, challenge: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(cardSecret.toByteArray(), "HmacSHA256")) }
            .doFinal(challenge.toByteArray())
        val o = mac[31].toInt() and 0x0f
        val v = (mac[o].toInt() and 0x7f shl 24) or (mac[o + 1].toInt() and 0xff shl 16) or
            (mac[o + 2].toInt() and 0xff shl 8) or (mac[o + 3].toInt() and 0xff)
        return (v % 100_000_000).toString().padStart(8, '0')
    }

    @Test
    fun cardReaderResponseRegistersTheDeviceAndLogsIn() {
        val app = harness.app
        val activity = Robolectric.buildActivity(AuthFlow.DialogHostActivity::class.java).setup().get()
        val nav = NavHostController(app).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ScreenNavigator())
        }
        nav.graph = nav.createGraph(AuthDestination.Landing::class) {
            val screens = provider.getNavigator(ScreenNavigator::class.java)
            for (route in listOf(AuthDestination.Landing::class, AuthDestination.CardReaderCardBlocked::class)) {
                destination(NavDestinationBuilder(screens, route, emptyMap()))
            }
        }
        val messages = BoleroMessageController(false)
        val controls = ScreenControls(
            WindowSizeClass.calculateFromSize(400.dp, 800.dp), messages,
            BoleroDialogController(activity.supportFragmentManager, harness.analytics), NotificationManagerCompat.from(app),
            BoleroLoadingController(activity.supportFragmentManager), nav, harness.analytics, BoleroResources(app),
            InAppSupportNavigationController(nav, MainScope(), activity),
        )
        val fingerprints = FingerprintProvider(app)
        val storage = DeviceUserStorage(SecureStorageProvider(app, fingerprints), SerializerUtil.json)
        val digipass = DigipassProvider(fingerprints)
        val accounts = AccountProvider(Dispatchers.IO, harness.handler, harness.sessionProvider, storage, harness.cookieManager)
        val authentication = AuthenticationProvider(
            harness.cookieManager, harness.handler, harness.sessionProvider, accounts, storage, digipass, fingerprints,
        )
        val model = AuthenticationCardReaderViewModel(harness.handler, fingerprints, digipass, storage, "device-uuid", authentication)
        var loggedIn: DeviceUser? = null
        model.controls = controls
        model.navigator = object : AuthenticationNavigator {
            override fun navigateBack() {}
            override fun navigateTo(url: String) {}
        }
        model.onAuthenticationSuccess = { loggedIn = it }
        val card = harness.backend.state.find("cards") { it.str("userId") == "jvermeulen" }!!
        val cardFailures = { harness.backend.state.find("cards") { it.str("userId") == "jvermeulen" }!!.long("failedAttempts") }

        // A response the reader did not give is refused and counted against the card.
        model.start()
        waitFor("the challenge") { model.dataState.value is NetworkDataState.Success }
        model.userIdInput.value = TextFieldValue("jvermeulen")
        model.cardNumber.value = TextFieldValue(card.str("cardNumber")!!)
        model.readerCodeInput.value = TextFieldValue("12345678")
        model.authenticate()
        waitFor("the refusal") { cardFailures() == 1L }
        assertEquals(AuthenticationStep.DETAILS, model.step)

        // The reader's response to a fresh challenge starts the activation; the PIN completes it.
        model.start()
        waitFor("a new challenge") { model.dataState.value is NetworkDataState.Success }
        val challenge = (model.dataState.value as NetworkDataState.Success).data
        model.readerCodeInput.value = TextFieldValue(readerResponse(card.str("secret")!!, challenge))
        model.authenticate()
        waitFor("the PIN step") { model.step == AuthenticationStep.PIN }
        assertEquals(0L, cardFailures())

        model.activateInstance("80531")
        waitFor("the login") { loggedIn != null }

        val stored = runBlocking { storage.getUser("jvermeulen") }
        assertNotNull(stored)
        val activation = harness.backend.state.find("activations") {
            it.str("userId") == "jvermeulen" && it.str("deviceCode") != null
        }
        assertNotNull(activation)
        assertEquals(stored!!.digipass.deviceCode, activation!!.str("deviceCode"))
        assertEquals("jvermeulen", runBlocking { harness.sessionProvider.user.first() })
    }
}
