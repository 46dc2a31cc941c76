package com.elrodor.bolero.ui.screen.main.hotspot.insights

import android.app.Application
import com.elrodor.bolero.data.provider.ContractsProvider
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.IfimawarProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/** The yield insight: the calendar-year price yield and the progressive (1, 3, 5 years) market yield of one instrument. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HotspotInsightsYieldTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun priceAndMarketYieldLoadForTheInstrument() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        val model = HotspotViewModel(
            h, accounts, ContractsProvider(accounts), IfimawarProvider(Dispatchers.IO, h), PersonalizationStorage(harness.app),
            PermissionProvider(accounts, harness.sessionProvider), PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)),
        )
        model.fetchSummary("360114899")
        val summary = harness.await { (model.summaryState as? NetworkDataState.Success)?.data }
        val controller = model.insightsController
        controller.summary = summary

        controller.fetchYield()
        controller.fetchProgressiveYield()

        val years = harness.await { (controller.yieldRate as? NetworkDataState.Success)?.data?.rows?.value?.firstOrNull()?.returns }
        assertEquals(5, years.size)
        assertTrue(years.all { it.label.toIntOrNull() != null })
        val spans = harness.await { (controller.marketYield as? NetworkDataState.Success)?.data?.rows?.value?.firstOrNull()?.returns }
        assertEquals(listOf("1Y", "3Y", "5Y"), spans.map { it.label })
    }
}
