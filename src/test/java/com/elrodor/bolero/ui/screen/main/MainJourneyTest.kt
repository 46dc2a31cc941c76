package com.elrodor.bolero.ui.screen.main

import backend.BackendServer
import backend.jsonOf
import backend.double
import backend.str
import com.elrodor.bolero.R
import com.renratro.katalog.domain.KatalogContainer
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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
 * From the start: the main container around the home screen the user lands on. Its bottom navigation leads
 * to a tab and back; a service announcement the stand-in publishes for the account is shown as the app's message;
 * an order of the account the stand-in executes is told by the order-execution message, with the order's type and
 * security; the push token Firebase holds for the device is registered with the stand-in for the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class MainJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    /** Follows the app until [done] holds for its screen (the streams run on their own threads), for at most 20 s. */
    private fun User.until(what: String, done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 20_000
        var screen = screen()
        while (!done(screen)) {
            check(System.currentTimeMillis() < deadline) { "$what did not show; screen: $screen" }
            screen = screen()
        }
        return screen
    }

    @Test
    fun mainContainerNavigatesAndTellsAnnouncementsAndExecutedOrders() {
        // Firebase (a host, whose servers can't be reached here) gave the device its token on an earlier start and keeps
        // it in the app's data, where its getToken finds it.
        File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        @Suppress("DEPRECATION") val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|${app.getString(R.string.gcm_defaultSenderId)}|*",
            JSONObject(mapOf("token" to "fcm-7d2c", "appVersion" to version, "timestamp" to System.currentTimeMillis())).toString()).commit()
        val user = User(app)
        val home = user.registerWithDigipass(backend)
        val club = synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!.str("name")!! }
        assertTrue(home.toString(), club in home)
        user.until("the push token") { synchronized(backend.state) { backend.state.find("pushTokens") { it.str("clientAccount") == "30067890" } }?.str("token") == "fcm-7d2c" }
        // The bar's items are told by their labels (content descriptions): the watchlists tab shows the user's lists.
        val watchlists = user.tap(app.getString(R.string.nav_watchlists))
        val lists = synchronized(backend.state) { backend.state.all("watchlists") { it.str("userId") == "jvermeulen" }.map { it.str("name")!! } }
        assertTrue(watchlists.toString(), club !in watchlists && watchlists.containsAll(lists))
        val back = user.tap(app.getString(R.string.nav_home))
        assertTrue(back.toString(), club in back)

        synchronized(backend.state) {
            backend.state.insert("announcements", jsonOf("id" to "ann-1", "clientAccount" to "30067890", "type" to "INFORMATIONAL",
                "message" to "Trading on Euronext Brussels starts at 10:00 today."))
        }
        backend.publish()
        user.until("the announcement") { "Trading on Euronext Brussels starts at 10:00 today." in it }
        // The close button above the message reads on the header's gradient.
        val close = user.contrast(user.drawn(app.getString(R.string.bolero_o11y_close_dialog)))
        assertTrue("close at $close", close >= 3.0)

        // A market order of the account, placed elsewhere (e.g. the website), executes at the next price tick.
        synchronized(backend.state) {
            backend.state.insert("orders", jsonOf("id" to "ord-2001", "clientAccount" to "30067890", "iwNotation" to "360015511",
                "side" to "BUY", "type" to "MARKET", "quantity" to 10, "validity" to "DAY", "status" to "OPEN", "executedQuantity" to 0,
                "createdAt" to java.time.Instant.ofEpochMilli(backend.state.now()).toString()))
        }
        backend.tick()
        val executed = user.until("the execution") { app.getString(R.string.order_success_title) in it }
        val told = app.getString(R.string.order_success_description, app.getString(R.string.data_order_type_market), "Scheldt Bank")
        assertTrue(executed.toString(), told in executed)
        // The stand-in bought them for the account.
        val held = synchronized(backend.state) { backend.state.find("positions") { it.str("id") == "pos-4" }!!.double("quantity") }
        assertEquals(210.0, held!!, 0.0)
    }
}
