package com.elrodor.bolero.ui.screen.main.home

import android.app.Application
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.SortStorage
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * Job 19: the home overview's live summary, streamed for the current account as RequestSummary and
 * PortfolioSummaryCollector start it, computed by the stand-in from the account's positions and cash.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HomeViewModelTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun summaryStreamsTheAccountTotals() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        val model = HomeViewModel(
            h, accounts, CashAccountProvider(Dispatchers.IO, h, accounts),
            PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)), OrderProvider(Dispatchers.IO, h, accounts),
        )
        assertTrue(model.summaryState is NetworkDataState.Loading)

        model.requestSummary()

        val summary = harness.await { (model.summaryState as? NetworkDataState.Success)?.data }
        assertEquals("EUR", summary.currency)
        // The total is the positions' value plus the cash, as the stand-in computes it from its state.
        assertTrue(summary.securitiesValue.value > 0.0)
        assertEquals(summary.securitiesValue.value + summary.cashValue.value, summary.totalValue.value, 0.01)
    }
}
