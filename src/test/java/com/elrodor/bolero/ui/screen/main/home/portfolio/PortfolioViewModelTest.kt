package com.elrodor.bolero.ui.screen.main.home.portfolio

import android.app.Application
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.data.provider.data.IdeaProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.elrodor.bolero.data.storage.SortStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/** Job 20: the positions of the current account stream sorted by value; a chosen sort reorders them and is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PortfolioViewModelTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    private fun stored(storage: SortStorage) = runBlocking { storage.portfolioSortFlow.first().first() }.let { it.sortType to it.sortOrder }

    @Test
    fun positionsFollowTheChosenSortAndTheResetGoesBackToValue() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        val sortStorage = SortStorage(harness.app)
        val portfolio = PortfolioProvider(Dispatchers.IO, h, accounts, sortStorage)
        val model = PortfolioViewModel(
            h, PersonalizationStorage(harness.app), IdeaProvider(Dispatchers.IO, h), accounts, portfolio, OrderProvider(Dispatchers.IO, h, accounts),
        )
        fun rows() = (portfolio.readOnlyNetworkState.value as? NetworkDataState.Success)?.data?.rows?.value

        portfolio.setActive(false)
        val byValue = harness.await { rows()?.takeIf { it.size > 1 } }
        assertEquals(byValue.map { it.value.value }.sortedDescending(), byValue.map { it.value.value })

        portfolio.applySortOptions(SortType.NAME, SortOrder.ASCENDING)
        harness.waitFor("the positions by name") { rows()?.map { it.name } == byValue.map { it.name }.sortedBy { it?.lowercase() } }
        assertEquals(SortType.NAME to SortOrder.ASCENDING, stored(sortStorage))

        model.resetSortAndFilters()
        harness.waitFor("the positions by value again") { rows()?.map { it.rowId } == byValue.map { it.rowId } }
        assertEquals(SortType.VALUE to SortOrder.DESCENDING, stored(sortStorage))
    }
}
