package com.elrodor.bolero.ui.screen.main.hotspot

import android.app.Application
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.provider.ContractsProvider
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.IfimawarProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.PersonalizationStorage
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

/** The instrument page's quote (streamed), chart of the chosen period and description, for one instrument. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HotspotViewModelTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun quoteChartAndDescriptionLoadForTheInstrument() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        val model = HotspotViewModel(
            h, accounts, ContractsProvider(accounts), IfimawarProvider(Dispatchers.IO, h), PersonalizationStorage(harness.app),
            PermissionProvider(accounts, harness.sessionProvider), PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)),
        )

        model.fetchSummary("360114899")
        model.selectedPeriod = GraphPeriod.ONE_MONTH
        model.fetchGraph(GraphPeriod.ONE_MONTH, "360114899")
        model.fetchDescription("360114899")

        harness.waitFor("the quote") { model.summaryState is NetworkDataState.Success }
        assertEquals("Brabant Chemicals", model.headerTitle)
        val chart = harness.await { (model.chartState as? NetworkDataState.Success)?.data }
        assertEquals("Brabant Chemicals", chart.securityName)
        val description = harness.await { (model.descriptionState.value as? NetworkDataState.Success)?.data }
        assertTrue(!description.description.isNullOrBlank())
    }
}
