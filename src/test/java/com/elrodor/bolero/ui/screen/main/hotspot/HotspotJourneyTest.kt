package com.elrodor.bolero.ui.screen.main.hotspot

import backend.BackendServer
import backend.double
import backend.long
import backend.str
import com.renratro.katalog.domain.KatalogContainer
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import org.junit.After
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
 * Job 34 from the program's start: a registered user taps a position in the home screen's portfolio tab and the
 * instrument page shows its quote (price and the day's change) and the user's position in it (quantity times
 * price), as the stand-in computes them from its instruments and positions. (From search: SearchJourneyTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class HotspotJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.c.a = null
    }

    private fun euro(value: Double) = String.format(Locale.GERMANY, "%,.2f EUR", value)

    @Test
    fun aPositionOpensTheInstrumentPageWithItsQuoteAndPosition() {
        val user = User(app)
        user.registerWithDigipass(backend)

        val (bank, position) = synchronized(backend.state) {
            val bank = backend.state.find("instruments") { it.str("name") == "Scheldt Bank" }!!
            bank to backend.state.find("positions") { it.str("clientAccount") == "30067890" && it.str("iwNotation") == bank.str("iwNotation") }!!
        }
        val page = user.tap(bank.str("name")!!)
        val price = bank.double("price")!!
        val change = (price - bank.double("previousClose")!!) / bank.double("previousClose")!! * 100
        assertTrue(page.toString(), euro(price) in page && String.format(Locale.GERMANY, "%+.2f%%", change) in page)
        assertTrue(page.toString(), euro(position.long("quantity")!! * price) in page)
    }
}
