package com.elrodor.bolero.ui.screen.main.home.orderbook

import android.app.Application
import com.elrodor.bolero.data.model.requests.normal.orderbook.OrderBookHistoryRequest
import com.elrodor.bolero.data.model.responses.orderbook.StreamableOrderBookResponseUpdateHandler
import com.elrodor.bolero.data.provider.data.OrderProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The order book's history, loaded as OrderHistoryCollector loads it (OrderBookViewModel.request with an
 * OrderBookHistoryRequest of the current account) against the stand-in, unfiltered and with a status filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OrderBookViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() {
        harness = AppHarness()
    }

    @After
    fun tearDown() = harness.close()

    private fun history(status: String?) = OrderBookHistoryRequest("30012345", null, 1, null, null, null, status, null, null, null, null, null, null)

    @Test
    fun historyLoadsAndFollowsTheStatusFilter() = runBlocking {
        harness.logIn()
        val h = harness.handler
        val accounts = harness.accounts(load = false)
        val viewModel = OrderBookViewModel(
            h, accounts, PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)), OrderProvider(Dispatchers.IO, h, accounts),
        )
        val scope = CoroutineScope(Dispatchers.IO)

        // Seed: ord-1001 OPEN and ord-1000 EXECUTED for account 30012345.
        viewModel.request(h, history(null), OrderBookExceptionHandler(scope, viewModel), scope)
        assertEquals(NetworkDataState.Success(true), viewModel.state)

        viewModel.request(h, history("CANCELLED"), OrderBookExceptionHandler(scope, viewModel), scope)
        assertEquals(NetworkDataState.Success(false), viewModel.state)
    }

    /** The order book's stream: a row update that clears a field (a limit order made a market one) still moves the total. */
    @Test
    fun aRowUpdateThatClearsTheLimitStillMovesTheTotal() {
        val handler = StreamableOrderBookResponseUpdateHandler(SerializerUtil.json)
        val model = handler.parseModel(Json.parseToJsonElement(
            """{"total":1,"rows":[{"rowId":"ord-1001","securityName":"Lithoptics","securityType":"SHARE","transactionType":"BUY","orderType":"LIMIT","limitPrice":590.0,"limitCurrency":"EUR","totalPrice":1770.0}]}""",
        ) as JsonObject)
        val delta = Json.parseToJsonElement(
            """[{"action":"update_row","collection":"rows","rowId":"ord-1001","data":{"orderType":"MARKET","limitPrice":null,"limitCurrency":null,"totalPrice":1800.0}}]""",
        ) as JsonArray
        val row = handler.applyDelta(model, delta).rows.value.single()
        assertEquals(1800.0, row.totalPrice.value!!, 0.0)
    }
}
