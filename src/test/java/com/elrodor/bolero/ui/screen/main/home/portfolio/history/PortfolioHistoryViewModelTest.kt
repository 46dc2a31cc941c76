package com.elrodor.bolero.ui.screen.main.home.portfolio.history

import android.app.Application
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The portfolio's transaction history of the current account, then one transaction's
 * detail, as PortfolioHistoryCollector and TransactionDetailCollector request them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PortfolioHistoryViewModelTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun historyListsTheTransactionsAndTheDetailAddsTheCosts() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val accounts = harness.accounts()
        val model = PortfolioHistoryViewModel(harness.handler, accounts)

        model.fetchHistory()

        val rows = harness.await { (model.portfolioHistoryState.value as? NetworkDataState.Success)?.data }
        // Seed: the account's buys (tx-1, tx-2, tx-3) and its option's buy and sell (tx-4, tx-5); one page holds them all.
        assertEquals(setOf("tx-1", "tx-2", "tx-3", "tx-4", "tx-5"), rows.mapNotNull { (it as PortfolioHistoryResponse.Row).transactionId }.toSet())
        assertEquals(true, model.paginationState.lastPageLoaded)

        model.fetchTransactionDetail("tx-1")

        val detail = harness.await { (model.portfolioTransactionDetailState.value as? NetworkDataState.Success)?.data }
        // 60 at 58.40 is 3504.00; a buy adds the fees (7.50) and taxes (12.26).
        assertEquals(3504.0, detail.gross!!, 0.001)
        assertEquals(3523.76, detail.totalValue!!, 0.001)
    }

    @Test
    fun aRetriedNextPageKeepsTheRowsAlreadyShown() = runBlocking {
        val model = PortfolioHistoryViewModel(harness.handler, harness.accounts(load = false))
        fun page(ids: List<String>, next: String?) =
            NetworkDataState.Success(PortfolioHistoryResponse(next, ids.map { PortfolioHistoryResponse.Row(it, "CASH", 0L, it, null, null, 1.0, "EUR") }))

        // A full first page, then its next page fails and comes in on the retry.
        model.processHistory(page(List(PortfolioHistoryViewModel.MAX_PER_PAGE) { "row-$it" }, "page-2"))
        model.processHistory(NetworkDataState.Error(BoleroServiceError()))
        model.processHistory(page(listOf("row-20"), null))

        assertEquals(List(21) { "row-$it" }, model.transactions.map { (it as PortfolioHistoryResponse.Row).rowId })
    }
}
