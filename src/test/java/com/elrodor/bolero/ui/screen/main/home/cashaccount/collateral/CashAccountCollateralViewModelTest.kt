package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

import android.app.Application
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCollateralResponse
import com.elrodor.bolero.data.state.NetworkDataState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/** The collateral screen's model: cash held back by the account's open buy orders, as the backend computes it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CashAccountCollateralViewModelTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun collateralShowsCashBlockedByOpenBuyOrders() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val accounts = harness.accounts()
        val model = CashAccountCollateralViewModel(harness.handler, accounts)

        model.fetchCollateral()

        val data = harness.await { (model.state.value as? NetworkDataState.Success)?.data }
        // Seeded open BUY ord-1001: 3 x limit 590 EUR.
        assertEquals(listOf(CashAccountCollateralResponse.Row(1770.0, "EUR", "Euro")), data.rows)
        assertEquals(1770.0, data.totalBlockedCash, 0.001)
        assertEquals("EUR", data.defaultClientCurrency)
    }
}
