package com.elrodor.bolero.ui.screen.shared.cookie

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.BackendServer
import com.dynatrace.android.agent.Dynatrace
import com.dynatrace.android.agent.conf.DataCollectionLevel
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.cookie.BoleroCookie
import com.elrodor.bolero.data.storage.GlobalStorage
import com.renratro.katalog.domain.KatalogContainer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.User
import start.nodes
import start.startBackend
import start.waitForScreen

/**
 * From the program's start: a new user logs in from the landing, the cookie statement comes first (its
 * info and statistics link open their sheets, its two boxes draw their ticks, the statistics one ticked by a tap),
 * and rejecting all keeps only the required cookies in GlobalStorage (`enabled_cookies`), switches Dynatrace's data
 * collection off and goes on to the login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CookieJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val backend = BackendServer()

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    @Test
    fun rejectingAllKeepsTheRequiredCookiesAndGoesOnToTheLogin() {
        startBackend(app, backend)
        Dynatrace.privacyOptions = null
        val user = User(app)
        user.tap("English")
        user.tap(app.getString(R.string.screen_welcome_login_button))
        // The statement's info and its statistics link open their sheets, which their close button shuts.
        val necessary = user.tap(app.getString(R.string.cookie_statement_info))
        assertTrue(necessary.toString(), necessary.contains(app.getString(R.string.cookie_info_first_body)))
        user.tap(app.getString(R.string.bolero_o11y_close_dialog))
        val statistics = user.tap(app.getString(R.string.sports_cookie_page_statistics_information_link))
        assertTrue(statistics.toString(), statistics.contains(app.getString(R.string.cookie_info_second_body)))
        assertFalse(user.tap(app.getString(R.string.bolero_o11y_close_dialog)).contains(app.getString(R.string.cookie_info_second_body)))

        // A tap ticks the statistics box; each box (the required one always ticked) draws its tick inside the window, readable on its fill.
        user.tick(1)
        assertTickDrawn(user, 0)
        user.swipe(app.getString(R.string.sports_cookie_page_details_statistics), 1000f)
        assertTickDrawn(user, 1)
        // Off again: rejecting all stores the boxes' current choice.
        user.tick(1)

        val next = user.tap(app.getString(R.string.cookie_rejected_all))
        assertEquals(listOf(BoleroCookie.REQUIRED), runBlocking { GlobalStorage(app).cookiesFlow.first() })
        assertEquals(DataCollectionLevel.OFF, Dynatrace.privacyOptions!!.dataCollectionLevel)
        assertFalse(next.toString(), next.contains(app.getString(R.string.cookie_rejected_all)))
    }

    /** The device turns while the statement's info sheet shows: the activity is made anew from its saved state, the sheet closed. */
    @Test
    fun aSheetShownWhenTheDeviceTurnsIsClosed() {
        startBackend(app, backend)
        val user = User(app)
        user.tap("English")
        user.tap(app.getString(R.string.screen_welcome_login_button))
        user.tap(app.getString(R.string.cookie_statement_info))
        user.activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val turned = waitForScreen(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single())
        assertTrue(turned.toString(), app.getString(R.string.cookie_statement_info) in turned && app.getString(R.string.cookie_info_first_body) !in turned)
    }

    /** The [index]th checkbox of the screen is ticked, and its tick has a drawn size inside the window and reads on the box's fill. */
    private fun assertTickDrawn(user: User, index: Int) {
        val box = nodes(user.activity).filter { SemanticsProperties.Selected in it.config }[index]
        val tick = box.children.first { it.config.getOrNull(SemanticsProperties.Role) == Role.Image }
        assertTrue(box.config[SemanticsProperties.Selected])
        assertTrue("tick $index", user.contrast(user.drawn(tick)) >= 3.0)
    }
}
