package com.elrodor.bolero.ui.screen.main.home.cashaccount.history

import android.app.Application
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter.CashAccountHistoryFilterBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/** The cash movements history with a filter applied: only the matching movements of the account come back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CashAccountHistoryViewModelTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun filteredHistoryKeepsOnlyMatchingMovements() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val accounts = harness.accounts()
        val model = CashAccountHistoryViewModel(harness.handler, accounts)
        // The filter screen's transaction type field (FilterFieldSetter field 0); the seeded account has a
        // DEPOSIT (mv-1) and a BUY (mv-2).
        model.filterBuilder = CashAccountHistoryFilterBuilder().apply { counterpartyText.value = "DEPOSIT" }

        model.fetchHistory()

        val rows = harness.await { (model.historyState.value as? NetworkDataState.Success)?.data }
        assertEquals(listOf("mv-1"), rows.map { it.movementId })
        assertEquals(2500.0, rows.single().amount.value, 0.001)
        assertEquals(true, model.paginationState.value.lastPageLoaded)
    }
}
