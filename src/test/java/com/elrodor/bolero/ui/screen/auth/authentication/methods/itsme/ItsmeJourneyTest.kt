package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import backend.bool
import backend.str
import backend.strings
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback.ItsmeCallbackActivity
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.renratro.katalog.domain.KatalogContainer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.User
import start.finishRegistration
import start.nodes
import start.startBackend

/**
 * Two walks from the program's start. In the first, on the itsme screen, before any login, the user id field's help
 * link opens the support screen with the app's own help on the user id. In the second, the itsme screen takes only a
 * 6-character user id; with one, the app opens the itsme page the stand-in names; the itsme app, once the user
 * confirms, calls the app back (ItsmeCallbackActivity) with the code the stand-in issued; the device's digipass is
 * activated, the chosen PIN completes it and the onboarding leads to the home screen of the user's account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ItsmeJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()

    @After
    fun end() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    /** From the first start to the itsme screen: language, login, cookies, terms, the itsme method. */
    private fun toItsme(): User {
        startBackend(app, backend)
        val user = User(app)
        user.tap("English")
        user.tap(app.getString(R.string.screen_welcome_login_button))
        user.tap(app.getString(R.string.cookie_accept_all))
        user.tap(app.getString(R.string.terms_conditions_accessibility_checkbox, app.getString(R.string.terms_conditions)))
        user.tap(app.getString(R.string.main_actionAccept))
        user.tap(app.getString(R.string.greet_user_method_itsme_title))
        return user
    }

    @Test
    fun supportBeforeLogin() {
        val user = toItsme()
        // The help link under the user id field.
        val support = user.touch(app.getString(R.string.common_need_help))
        assertTrue(support.toString(), support.contains(app.getString(R.string.why_do_you_need_my_id_header)))
    }

    @Test
    fun registerWithItsme() {
        val user = toItsme()
        // A user id of 5 characters can't be sent; the seed's 6-character user can.
        val start = app.getString(R.string.authenticate_itsme_start_primary_cta)
        user.type("mclae", 0)
        assertEquals("\"$start\" is disabled", runCatching { user.tap(start) }.exceptionOrNull()?.message)
        user.type("mclaes", 0)
        user.tap(start)
        val opened = user.otherApps.single().let { it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: it }
        assertEquals(Intent.ACTION_VIEW, opened.action)

        // The itsme app: the user confirms on the page the app opened, and itsme calls the app back.
        val confirmed = OkHttpClient().newCall(Request.Builder().url(opened.dataString!!).build()).execute().use {
            Json.parseToJsonElement(it.body!!.string()).jsonObject
        }
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse(
            "com.elrodor.bolero://itsme?code=${confirmed["code"]!!.jsonPrimitive.content}&state=${confirmed["state"]!!.jsonPrimitive.content}",
        ))
        assertEquals(ItsmeCallbackActivity::class.java.name, app.packageManager.resolveActivity(callback, 0)!!.activityInfo.name)
        Robolectric.buildActivity(ItsmeCallbackActivity::class.java, callback).setup()
        // It brings the auth activity that waits back to the front (FLAG_ACTIVITY_REORDER_TO_FRONT): no new one.
        val back = shadowOf(app).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, back.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

        user.screen()
        val home = user.finishRegistration()
        assertTrue(home.toString(), user.activity is MainActivity)
        val club = synchronized(backend.state) { backend.state.find("clientAccounts") { "mclaes" in it.strings("holders") }!! }
        assertTrue(home.toString(), club.str("name") in home)

        val (request, activation) = synchronized(backend.state) {
            backend.state.find("itsmeRequests") { it.str("userId") == "mclaes" } to
                backend.state.find("activations") { it.str("userId") == "mclaes" && it.str("method") == "PIN" }
        }
        assertEquals(true, request!!.bool("used"))
        assertNotNull(activation!!.str("deviceCode"))
    }
}

/** Touches the first text that shows [text] with a finger, at its middle, as the screen hears a press and release. */
private fun User.touch(text: String): List<String> =
    nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInWindow.center.let { touch(it.x, it.y) }
