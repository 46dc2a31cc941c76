package com.elrodor.bolero.ui.screen.main.home.portfolio.history

import com.renratro.katalog.domain.KatalogContainer
import backend.BackendServer
import backend.double
import backend.str
import com.elrodor.bolero.R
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
 * Job 22 from the start: the portfolio tab's doormat opens the account's transaction history, which lists the club
 * account's cash movement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class PortfolioHistoryJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.c.a = null
    }

    @Test
    fun doormatOpensTheTransactionHistory() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val amount = synchronized(backend.state) {
            val cash = backend.state.find("cashAccounts") { it.str("clientAccount") == "30067890" }!!
            backend.state.find("cashMovements") { it.str("cashAccount") == cash.str("id") }!!.double("amount")!!
        }
        val history = user.tap(app.getString(R.string.portfolio_doormat_transactions))
        assertTrue(history.toString(), String.format(Locale.GERMANY, "%+,.2f EUR", amount) in history)
    }
}
