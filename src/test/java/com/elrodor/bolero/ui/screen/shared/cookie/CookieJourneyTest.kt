package com.elrodor.bolero.ui.screen.shared.cookie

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
import org.robolectric.annotation.Config
import start.User
import start.startBackend

/**
 * Jobs 58 and 60 from the program's start: a new user logs in from the landing, the cookie statement comes first (its
 * info and statistics link open their sheets),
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
        KatalogContainer.c.a = null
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

        val next = user.tap(app.getString(R.string.cookie_rejected_all))
        assertEquals(listOf(BoleroCookie.REQUIRED), runBlocking { GlobalStorage(app).cookiesFlow.first() })
        assertEquals(DataCollectionLevel.OFF, Dynatrace.privacyOptions!!.dataCollectionLevel)
        assertFalse(next.toString(), next.contains(app.getString(R.string.cookie_rejected_all)))
    }
}
