package com.elrodor.bolero.ui.screen.main

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import backend.Session
import backend.Sessions
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.service.AutoLogoutForegroundService
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.renratro.katalog.domain.KatalogContainer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ActivityReflector
import org.robolectric.util.reflector.Reflector.reflector
import start.User
import start.registerWithDigipass
import start.startBackend

/**
 * From the start, on the device's clock (the main looper is idled through the timeouts, and the stand-in
 * reads the same clock): the user stays idle on the home screen, is warned a minute before the inactivity timeout,
 * chooses to stay (the session is kept alive on the stand-in), leaves the app (the auto-logout service it starts on
 * going to the background keeps the countdown) and is logged out at the timeout;
 * a user whose session's tokens run out is warned by the token-expiry dialog and logged out from it; and a user
 * logs out with the settings hub's sign-out item. Each
 * logout leads to the login's user overview and ends the stand-in's session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class AutoLogoutJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    /** The time the test has moved the device on by. */
    private var idled = 0L
    private val backend: BackendServer = startBackend(app).apply {
        // The stand-in's clock is the device's wall clock, which the app reads too, and which the test moves on.
        state.now = { System.currentTimeMillis() + idled }
    }
    private lateinit var user: User

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    /** The session the app logged in with (the seed's own session has no device). */
    @Suppress("UNCHECKED_CAST")
    private fun appSession(): Session = synchronized(backend.state) {
        (Sessions::class.java.getDeclaredField("sessions").apply { isAccessible = true }.get(backend.sessions) as Map<String, Session>)
            .values.last { it.userId == "jvermeulen" && it.deviceFingerprint != null }
    }

    /** Lets [seconds] of the device's clock pass without a touch; the screen then. */
    private fun idle(seconds: Long): List<String> {
        idled += Duration.ofSeconds(seconds).toMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        return user.screen()
    }

    /** Follows the app until [done] holds (the network calls run on their own threads), for at most 20 s. */
    private fun until(what: String, done: () -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 20_000
        var screen = user.screen()
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "$what did not happen; screen: $screen" }
            screen = user.screen()
        }
        return screen
    }

    /** The login the app leads back to: the user overview, with the logged out user and the account. */
    private fun assertBackAtTheUserOverview(session: Session, screen: List<String>) {
        assertTrue(user.activity.javaClass.name, user.activity is AuthActivity)
        val club = synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!.str("name")!! }
        assertTrue(screen.toString(), "jvermeulen" in screen && club in screen)
        assertTrue(session.ended)
    }

    @Test
    fun idleUserIsWarnedStaysAndIsLoggedOutAtTheTimeout() {
        user = User(app)
        user.registerWithDigipass(backend)
        val session = appSession()
        val timeout = app.resources.getInteger(R.integer.max_session_time_seconds).toLong()
        val warnAt = app.resources.getInteger(R.integer.session_warning_at_seconds).toLong()

        val warned = idle(timeout - warnAt + 1)
        assertTrue(warned.toString(), app.getString(R.string.force_logout_action_confirmation_title) in warned)
        val seen = session.lastSeen
        val stayed = user.tap(app.getString(R.string.force_logout_primary_action))
        assertTrue(stayed.toString(), app.getString(R.string.force_logout_action_confirmation_title) !in stayed)
        until("the keep-alive call") { session.lastSeen > seen }
        assertTrue(user.activity is MainActivity)

        // The user leaves the app (home button): the activity stops, and the system starts and binds the service it asks for.
        val service = Robolectric.buildService(AutoLogoutForegroundService::class.java).create().get()
        val bind = Intent(app, AutoLogoutForegroundService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.onBind(bind))
        reflector(ActivityReflector::class.java, user.activity).run { performPause(); performStop(true, "stop()") }
        service.onStartCommand(shadowOf(app).allStartedServices.last { it.component == bind.component }, 0, 1)
        // The service stays in the foreground with its notification and the notification's logout action.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertTrue(shown?.actions.orEmpty().any { it.title == app.getString(R.string.auto_logout_service_message) })
        idle(timeout + 1)
        assertBackAtTheUserOverview(session, until("the logout") { session.ended && user.activity is AuthActivity })
    }

    @Test
    fun userLogsOutFromTheSettings() {
        user = User(app)
        user.registerWithDigipass(backend)
        val session = appSession()
        user.tap(app.getString(R.string.component_header_action_cancel))
        user.tap(app.getString(R.string.authentication_sign_out))
        assertBackAtTheUserOverview(session, until("the logout") { session.ended && user.activity is AuthActivity })
    }

    @Test
    fun expiringTokensAreWarnedOfAndTheUserIsLoggedOut() {
        // Tokens that live 7 minutes: the token warning (the last 5 minutes) comes before the inactivity warning.
        synchronized(backend.state) { backend.state.changeSettings("sessionSeconds" to 420) }
        user = User(app)
        user.registerWithDigipass(backend)
        val session = appSession()
        val expires = app.getString(R.string.auth_message_token_expires, "")

        val warned = idle(125)
        assertEquals(warned.toString(), 1, warned.count { it.startsWith(expires) })
        // The one dialog counts down.
        val later = idle(10)
        assertEquals(later.toString(), 1, later.count { it.startsWith(expires) })
        assertTrue(later.toString(), later.first { it.startsWith(expires) } != warned.first { it.startsWith(expires) })

        user.tap(app.getString(R.string.auto_logout_stay_logged_in))
        assertBackAtTheUserOverview(session, until("the logout") { session.ended && user.activity is AuthActivity })
    }
}
