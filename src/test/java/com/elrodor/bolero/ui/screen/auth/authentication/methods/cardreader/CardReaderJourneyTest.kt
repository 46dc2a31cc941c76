package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import backend.BackendServer
import backend.long
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.renratro.katalog.domain.KatalogContainer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.User
import start.finishRegistration
import start.nodes
import start.startBackend

/**
 * From the program's start: registering this device with a card reader. The screen shows the stand-in's
 * challenge; the user types their user id, card number and what the reader shows for that challenge with the card.
 * A response the reader did not give is refused and counted against the card; on a fresh challenge the reader's
 * response activates the device's digipass, the chosen PIN completes it and the onboarding leads home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class CardReaderJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()

    @After
    fun end() {
        backend.stop()
        KatalogContainer.instance.definition = null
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

    /** The challenge the screen asks the user to enter in the reader. */
    private fun challenge(screen: List<String>): String {
        val shown = app.getString(R.string.auth_enroll_reader_enroll_check_appears).trim()
        return screen.single { it.startsWith(shown) }.removePrefix(shown).trim()
    }

    @Test
    fun registerWithCardReader() {
        startBackend(app, backend)
        val card = synchronized(backend.state) { backend.state.find("cards") { it.str("userId") == "jvermeulen" }!! }
        val failures = { synchronized(backend.state) { backend.state.find("cards") { it.str("userId") == "jvermeulen" }!!.long("failedAttempts") } }
        val user = User(app)
        user.tap("English")
        user.tap(app.getString(R.string.screen_welcome_login_button))
        user.tap(app.getString(R.string.cookie_accept_all))
        user.tap(app.getString(R.string.terms_conditions_accessibility_checkbox, app.getString(R.string.terms_conditions)))
        user.tap(app.getString(R.string.main_actionAccept))
        val reader = app.getString(R.string.greet_user_method_reader_title)
        val send = app.getString(R.string.authentication_button_continue)

        // The method tiles are open to a screen reader, which finds and picks them as a finger does.
        val tile = nodes(user.activity).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == reader } }
        assertTrue(generateSequence(tile) { it.parent }.none { SemanticsProperties.HideFromAccessibility in it.config })

        // A response the reader did not give: refused, and counted against the card.
        var screen = user.tap(reader)
        val first = challenge(screen)
        assertNotNull(synchronized(backend.state) { backend.state.find("cardReaderChallenges") { it.str("challenge") == first } })
        user.type("jvermeulen", 0)
        user.type(card.str("cardNumber")!!, 1)
        assertEquals("\"$send\" is disabled", runCatching { user.tap(send) }.exceptionOrNull()?.message)
        user.type("12345678", 2)
        screen = user.tap(send)
        assertTrue(screen.toString(), screen.any { it.startsWith("Wrong card reader response.") })
        assertEquals(1L, failures())

        // Again, on a fresh challenge, with what the reader shows.
        user.back()
        screen = user.tap(reader)
        val second = challenge(screen)
        assertTrue(second != first)
        user.type("jvermeulen", 0)
        user.type(card.str("cardNumber")!!, 1)
        user.type(readerResponse(card.str("secret")!!, second), 2)
        user.tap(send)
        assertEquals(0L, failures())
        val home = user.finishRegistration()
        assertTrue(home.toString(), user.activity is MainActivity)
        val activation = synchronized(backend.state) {
            backend.state.find("activations") { it.str("userId") == "jvermeulen" && it.str("method") == "PIN" && it.str("deviceCode") != null }
        }
        assertNotNull(activation)
    }
}
