package com.elrodor.bolero.ui.screen.main.home.portfolio.history

import android.app.Application
import android.os.Looper
import android.provider.Settings
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * Job 22: the portfolio's transaction history of the current account, then one transaction's
 * detail, as PortfolioHistoryCollector and TransactionDetailCollector request them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PortfolioHistoryViewModelTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    private fun <T : Any> await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun historyListsTheTransactionsAndTheDetailAddsTheCosts() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        Settings.Secure.putString(harness.app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), Json)
        val accounts = AccountProvider(Dispatchers.IO, harness.handler, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        await { accounts.currentAccount.value }
        val model = PortfolioHistoryViewModel(harness.handler, accounts)

        model.fetchHistory()

        val rows = await { (model.portfolioHistoryState.value as? NetworkDataState.Success)?.data }
        // Seed: three buys for the account (tx-1, tx-2, tx-3) among its cash movements; one page holds them all.
        assertEquals(setOf("tx-1", "tx-2", "tx-3"), rows.mapNotNull { (it as PortfolioHistoryResponse.Row).transactionId }.toSet())
        assertEquals(true, model.paginationState.lastPageLoaded)

        model.fetchTransactionDetail("tx-1")

        val detail = await { (model.portfolioTransactionDetailState.value as? NetworkDataState.Success)?.data }
        // 60 at 58.40 is 3504.00; a buy adds the fees (7.50) and taxes (12.26).
        assertEquals(3504.0, detail.gross!!, 0.001)
        assertEquals(3523.76, detail.totalValue!!, 0.001)
    }
}
