package com.elrodor.bolero.ui.screen.main.hotspot

import backend.BackendServer
import backend.double
import backend.long
import backend.str
import com.elrodor.bolero.R
import com.renratro.katalog.domain.KatalogContainer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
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
 * Jobs 34 and 36 from the program's start: a registered user switches to the account holding the position, taps
 * it in the home screen's portfolio tab and the instrument page shows its quote (price and the day's change) and
 * the user's position in it (quantity times price) (job 34); the position's action opens its transaction history,
 * which lists the account's transactions in the instrument (job 36); all as the stand-in computes them from its
 * instruments, positions and transactions. (The page from search: SearchJourneyTest.)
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
    fun aPositionOpensTheInstrumentPageWithItsQuoteAndHistory() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val account = "30012345"
        val (chemicals, position, transactions) = synchronized(backend.state) {
            val chemicals = backend.state.find("instruments") { it.str("name") == "Brabant Chemicals" }!!
            val iw = chemicals.str("iwNotation")
            Triple(
                chemicals,
                backend.state.find("positions") { it.str("clientAccount") == account && it.str("iwNotation") == iw }!!,
                backend.state.all("transactions") { it.str("clientAccount") == account && it.str("iwNotation") == iw },
            )
        }
        user.tap(backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!.str("name")!!)
        user.tap(backend.state.find("clientAccounts") { it.str("id") == account }!!.str("name")!!)

        val page = user.tap(chemicals.str("name")!!)
        val price = chemicals.double("price")!!
        val change = (price - chemicals.double("previousClose")!!) / chemicals.double("previousClose")!! * 100
        assertTrue(page.toString(), euro(price) in page && String.format(Locale.GERMANY, "%+.2f%%", change) in page)
        assertTrue(page.toString(), euro(position.long("quantity")!! * price) in page)

        val history = user.tap(app.getString(R.string.hotspot_positions_action))
        assertTrue(history.toString(), transactions.isNotEmpty() && transactions.all { tx ->
            tx.str("type") in history && euro(tx.double("price")!!) in history &&
                LocalDate.parse(tx.str("date")).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) in history
        })
    }
}
