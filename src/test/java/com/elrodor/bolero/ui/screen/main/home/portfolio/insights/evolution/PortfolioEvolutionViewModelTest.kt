package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution

import android.app.Application
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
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

/** Job 21: the portfolio's evolution over the chosen period, and its streamed return beside it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PortfolioEvolutionViewModelTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun evolutionOfThePeriodAndTheReturnLoad() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        val model = PortfolioEvolutionViewModel(h, accounts, PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)))

        model.fetchGraph(GraphPeriod.THREE_MONTHS, force = false)
        model.fetchPerformance()

        val graph = harness.await { (model.graphState.value as? NetworkDataState.Success)?.data }
        assertEquals(GraphPeriod.THREE_MONTHS, model.selectedPeriod)
        val points = graph.portfolio!!
        // About one point a day over three months, the last one today, in date order.
        assertTrue(points.size in 85..95)
        assertEquals(points.sortedBy { it.date }, points)
        assertEquals(graph.endValueDate, points.last().date)
        harness.waitFor("the return") { (model.performanceState.value as? NetworkDataState.Success)?.data?.quarter?.value != null }
    }
}
