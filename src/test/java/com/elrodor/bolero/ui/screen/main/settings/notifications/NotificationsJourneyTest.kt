package com.elrodor.bolero.ui.screen.main.settings.notifications

import backend.BackendServer
import backend.bool
import backend.str
import com.renratro.katalog.domain.KatalogContainer
import com.elrodor.bolero.R
import kotlinx.serialization.json.JsonObject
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
import start.registerWithDigipass
import start.startBackend

/**
 * From the program's start: a registered user opens, from the settings hub, the notifications and ticks a
 * switch (stored for the account at once), the newsletters and unsubscribes from the market update the seed has them on (saved), and the privacy
 * settings and gives the group-wide consent (saved, back on the hub).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class NotificationsJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var backend: BackendServer

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun stop() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun preferences(): JsonObject? = synchronized(backend.state) { backend.state.find("preferences") { it.str("userId") == "jvermeulen" } }

    @Test
    fun notificationsNewslettersAndPrivacy() {
        backend = startBackend(app)
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.component_header_action_cancel))

        val notifications = user.tap(app.getString(R.string.settings_shop_item))
        assertTrue(notifications.toString(), notifications.contains("jan.vermeulen@mail.test"))
        user.tick(0)
        user.screen()
        val flags = (preferences()?.get("notifications") as? JsonObject)?.get("30067890") as? JsonObject
        assertEquals(flags.toString(), 1, flags?.values?.count { it.toString() == "true" })
        user.back()

        val newsletters = user.tap(app.getString(R.string.settings_cookies_item))
        assertTrue(newsletters.toString(), newsletters.contains("jan.vermeulen@mail.test"))
        user.tap("Market update")
        user.tap(app.getString(R.string.newsletters_save))
        val chosen = preferences()?.get("newsletters") as? JsonObject
        assertEquals(chosen.toString(), "false", chosen?.get("MARKET_DAILY").toString())
        user.back()

        user.tap(app.getString(R.string.settings_editable_news_item))
        user.tick(0)
        val hub = user.tap(app.getString(R.string.misc_save_changes))
        assertTrue(hub.toString(), hub.contains(app.getString(R.string.settings_shop_item)))
        assertNotNull(preferences().toString(), preferences()?.str("groupWideConsent"))
    }
}
