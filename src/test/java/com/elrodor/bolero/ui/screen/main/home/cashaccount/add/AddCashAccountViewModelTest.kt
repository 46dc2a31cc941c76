package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import backend.str
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication
import testing.signFlowWithDialogs

/**
 * Job 24: opening a cash account in another currency. The screen offers only the currencies the account has no
 * cash account in yet; choosing one opens it on the backend and tells the user so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class AddCashAccountViewModelTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun choosingACreatableCurrencyOpensItsCashAccount() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        val controls = harness.signFlowWithDialogs("addCashAccount")
        val model = AddCashAccountViewModel(h, accounts, CashAccountProvider(Dispatchers.IO, h, accounts))

        model.fetchCurrencies()

        val offered = harness.await { (model.state.value as? NetworkDataState.Success)?.data }
        // Seed: the account holds EUR and USD.
        assertEquals(listOf("GBP", "CHF"), offered.rows.map { it.currency })

        model.onCurrencySelected(controls, offered.rows.first { it.currency == "GBP" })

        harness.waitFor("the success message") { controls.messageController.messages.any { it is BoleroMessage.Success } }
        val opened = synchronized(harness.backend.state) {
            harness.backend.state.all("cashAccounts") { it.str("clientAccount") == "30012345" }.map { it.str("currency") }
        }
        assertTrue("GBP" in opened)
    }
}
