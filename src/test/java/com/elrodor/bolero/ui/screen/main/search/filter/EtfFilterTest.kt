package com.elrodor.bolero.ui.screen.main.search.filter

import android.os.Looper
import com.elrodor.bolero.data.provider.ContractsProvider
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.local.security.etf.EtfType
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfController
import com.elrodor.bolero.ui.screen.main.search.filter.etf.chosen
import androidx.compose.foundation.lazy.LazyListState
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import backend.jsonOf
import com.elrodor.bolero.data.storage.RecentSearchStorage
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The ETF filter: its counts follow the searched name (a one-character name is not sent) and
 * the entries chosen in a select field, through the filter view model's apply; the search's list of ETFs
 * follows the same filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class EtfFilterTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    private fun awaitTotal(model: SearchFilterViewModel, previous: NetworkDataState<*>?): Long? {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = model.etfController.dataState.value
            if (state is NetworkDataState.Success && state !== previous) return state.data.total
            if (state is NetworkDataState.Error) return null
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun countsFollowTheNameAndTheChosenEntries() {
        // A second ETF, quoted in another currency, which the name "Global" does not match.
        synchronized(harness.backend.state) {
            harness.backend.state.insert("instruments", jsonOf("iwNotation" to "8710777", "isin" to "IE00B0M63284", "symbol" to "PACB",
                "name" to "Pacific Bond UCITS ETF Dist", "type" to "ETF", "currency" to "USD", "exchange" to "Euronext Amsterdam",
                "price" to 41.5, "previousClose" to 41.2, "sector" to "Bond Asia"))
        }
        harness.logIn()
        val builder = SearchFilterBuilder()
        val accounts = harness.accounts(load = false)
        val model = SearchFilterViewModel(harness.handler, accounts, ContractsProvider(accounts))
        model.builder = builder
        model.etfController = SearchFilterEtfController(harness.handler, builder)
        builder.securityType = SecurityType.ETF
        builder.searchText = TextFieldValue("Global")

        model.loadSelectedController()
        assertEquals(1L, awaitTotal(model, null))
        assertEquals(listOf("Equity World"), model.etfController.dataState.value.let { it as NetworkDataState.Success }.data.sector?.entries?.map { it.name })

        // A name nothing matches leaves no ETF.
        var before: NetworkDataState<*> = model.etfController.dataState.value
        builder.searchText = TextFieldValue("Treasury")
        model.apply { it.etfBuilder.etfType = EtfType.BOND }
        assertEquals(0L, awaitTotal(model, before))

        // One character is too short to be sent, so every ETF counts again.
        before = model.etfController.dataState.value
        builder.searchText = TextFieldValue("T")
        model.apply { }
        assertEquals(2L, awaitTotal(model, before))

        // A chosen currency is posted with the filter: only the ETF quoted in it counts, and the reloaded
        // filter comes back with that entry chosen.
        val currency = builder.etfBuilder.filter.currency!!
        before = model.etfController.dataState.value
        model.apply { it.etfBuilder.filter.currency.chosen = currency.entries!!.filter { entry -> entry.name == "EUR" } }
        assertEquals(1L, awaitTotal(model, before))
        assertEquals(listOf("EUR"), builder.etfBuilder.filter.currency.chosen.map { it.name })

        // The search applies the same filter: its streamed list holds only the ETF the count counts.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val search = SearchViewModel(harness.handler, RecentSearchStorage(harness.app), harness.analytics)
        search.init(harness.controls(activity, NavHostController(activity)), LazyListState())
        search.applyFilter(builder)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        val results = harness.await { search.resultState as? SearchResultState.Results }
        assertEquals(listOf("Global Equity UCITS ETF Acc"), results.data.map { it.name })
    }
}
