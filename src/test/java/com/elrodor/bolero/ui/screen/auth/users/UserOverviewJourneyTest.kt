package com.elrodor.bolero.ui.screen.auth.users

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import backend.bool
import backend.jsonOf
import backend.long
import backend.str
import backend.strings
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.renratro.katalog.domain.KatalogContainer
import java.nio.ByteBuffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import start.User
import start.finishRegistration
import start.nodes
import start.registerWithDigipass
import start.startBackend

/**
 * From the program's start, on a device where jvermeulen registered before: a second start
 * shows the device's users; a wrong PIN goes to the blocked screen, whose reset offers the registration methods
 * again, and the right PIN logs in. A link opens the app with an SSO token, which logs the device's
 * user in without a PIN; a news link opens the app, and once the user has logged in with the PIN, its
 * article; the users overview's edit mode removes the user from the device. A corporate-action link opens
 * the app, and once logged in with the PIN, its event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UserOverviewJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()

    @After
    fun end() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    /** The activation of this device (the stand-in's seed has one of another device). */
    private fun activation() = synchronized(backend.state) {
        backend.state.find("activations") { it.str("userId") == "jvermeulen" && it.str("method") == "PIN" && it.str("deviceFingerprint") != "seed-device-1" }
    }

    private fun registeredThenStartedAgain(): User {
        startBackend(app, backend)
        User(app).apply { registerWithDigipass(backend) }.activity.finish()
        return User(app)
    }

    /** Leaves the app and opens it again from [link], as the browser hands it on; the screen then. */
    private fun User.open(link: String): List<String> {
        activity.finish()
        screen()
        app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, AuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return screen()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun wrongPinBlocksAndOffersTheResetThenTheRightPinLogsIn() {
        var user = registeredThenStartedAgain()
        assertTrue(user.screen().contains("jvermeulen"))
        // The Settings action's icon reads on its circle (the action's leading square inset by a fifth), the user row's options icon on the screen.
        val settings = user.drawn(nodes(user.activity).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(R.string.settings) } }.parent!!)
        assertTrue(user.contrast(settings.copy(right = settings.left + settings.height).let { it.deflate(it.width / 5) }) >= 3.0)
        assertTrue(user.contrast(user.drawn("Options Button")) >= 3.0)
        user.tap("jvermeulen")
        // The PIN login's title, keys and forgot-PIN link read on the screen.
        for (text in listOf(app.getString(R.string.auth_pin_label), "5", app.getString(R.string.button_focus_forgot_pin_cta))) {
            assertTrue(text, user.contrast(user.drawn(text)) >= 3.0)
        }
        // Once a digit is keyed, the delete key (the pad's last button without a text of its own) reads on its circle.
        user.key("1")
        val delete = nodes(user.activity).last { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.children.isEmpty() }
        assertTrue(user.contrast(user.drawn(delete).let { it.deflate(it.width / 5) }) >= 3.0)

        val blocked = user.key("1111")
        assertTrue(blocked.toString(), blocked.containsAll(listOf(app.getString(R.string.blocked_user_title),
            app.getString(R.string.blocked_user_description, "jvermeulen"), app.getString(R.string.auth_blocked_login_cta))))
        assertEquals(1L, activation()!!.long("failedAttempts"))
        val methods = user.tap(app.getString(R.string.button_confirm_title_reset))
        assertTrue(methods.toString(), methods.contains(app.getString(R.string.greet_user_method_itsme_title)))

        user.activity.finish()
        user = User(app)
        user.tap("jvermeulen")
        val home = user.key("13579")
        assertTrue(home.toString(), user.activity is MainActivity)
        assertEquals(0L, activation()!!.long("failedAttempts"))
    }

    /**
     * Three wrong PINs block the device; its reset with the digipass sets a new PIN, which logs in at the next
     * start (the app's work of before ended, as with its process: Robolectric leaves finished activities' view models).
     */
    @Test
    fun blockedDeviceIsResetAndTheNewPinLogsInAtTheNextStart() {
        startBackend(app, backend)
        var user = User(app)
        var auth = user.activity
        user.registerWithDigipass(backend)
        listOf(user.activity, auth).forEach { it.finish(); (it as ComponentActivity).viewModelStore.clear() }
        user = User(app)
        auth = user.activity
        repeat(3) {
            user.tap("jvermeulen")
            user.key("11111")
            if (it < 2) user.tap(app.getString(R.string.auth_blocked_login_cta))
        }
        assertEquals(true, activation()!!.bool("blocked"))
        user.tap(app.getString(R.string.button_confirm_title_reset))
        user.tap(app.getString(R.string.greet_user_method_digipass_title))
        val token = synchronized(backend.state) { backend.state.find("hardwareTokens") { it.str("userId") == "jvermeulen" }!! }
        user.type(AuthFlow.otp(token.str("secret")!!.toByteArray(), ByteBuffer.allocate(8).putLong(token.long("counter") ?: 0L).array()), 0)
        user.tap(app.getString(R.string.xSharedCont_btn_continue))
        val home = user.finishRegistration("24680")
        assertTrue(home.toString(), user.activity is MainActivity)

        listOf(user.activity, auth).forEach { it.finish(); (it as ComponentActivity).viewModelStore.clear() }
        user = User(app)
        user.tap("jvermeulen")
        val again = user.key("24680")
        assertTrue(again.toString(), user.activity is MainActivity)
    }

    @Test
    fun corporateActionLinkOpensItsEventOnceLoggedIn() {
        val user = registeredThenStartedAgain()
        synchronized(backend.state) {
            backend.state.insert("corporateActions", jsonOf("itemId" to 5201, "clientAccount" to "30067890", "caev" to "MEET",
                "caevDescription" to "General meeting", "camv" to "VOLU", "datetime" to 1767052800000, "isin" to "BE0974293251",
                "read" to false, "securityName" to "Scheldt Bank", "status" to "OPEN"))
        }
        user.open("https://www.broker.example/nl/corporate-actions/5201")
        user.tap("jvermeulen")
        val event = user.key("13579")
        assertTrue(event.toString(), user.activity is MainActivity && event.containsAll(listOf("Scheldt Bank", "General meeting")))
    }

    @Test
    fun ssoAndNewsLinksLogInThenTheUserIsRemovedFromTheDevice() {
        var user = registeredThenStartedAgain()
        val cash = user.open("https://www.broker.example/sso?token=sso-7c1e9a54&destination=cashaccounts")
        assertTrue(cash.toString(), user.activity is MainActivity)
        assertEquals(true, synchronized(backend.state) { backend.state.find("ssoTokens") { it.str("token") == "sso-7c1e9a54" }!!.bool("used") })

        // A news link opens the app, and once logged in with the PIN, its article. The device offers no biometrics from
        // here: Robolectric leaves finished activities undestroyed, so the account observers of earlier logins' view
        // models keep collecting and store the device user as they hold it (the registration's: before its biometrics
        // offer), and a later login in this run would meet the offer again.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        user.open("https://www.broker.example/nl/news/beurs-bij-t-ontbijt/bn-1")
        user.tap("jvermeulen")
        val article = user.key("13579")
        // The breakfast article, told by the securities it is tagged with.
        val tags = synchronized(backend.state) {
            backend.state.find("newsTopics") { it.str("id") == "bn-1" }!!.strings("iwNotations")
                .map { notation -> backend.state.find("instruments") { it.str("iwNotation") == notation }!!.str("symbol")!! }
        }
        assertTrue(article.toString(), user.activity is MainActivity && app.getString(R.string.breakfast_news_headline) in article && article.containsAll(tags))

        user.activity.finish()
        user = User(app)
        user.tap(app.getString(R.string.settings))
        user.tap(app.getString(R.string.user_overview_menu_remove_users))
        user.tap("jvermeulen")
        val landing = user.tap(app.getString(R.string.remove_user_delete_button))
        assertTrue(landing.toString(), landing.contains(app.getString(R.string.screen_welcome_login_button)))
        assertEquals(null, activation())
    }
}
