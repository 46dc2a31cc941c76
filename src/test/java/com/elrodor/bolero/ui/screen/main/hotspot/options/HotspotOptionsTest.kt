package com.elrodor.bolero.ui.screen.main.hotspot.options

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.hotspot.options.OptionStrike
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.ui.screen.main.hotspot.options.detail.FetchOptionDetail
import com.elrodor.bolero.ui.screen.main.hotspot.options.detail.HotspotOptionDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The options chain, its filter and an option's detail: the chain of an underlying streams for the current
 * account and is split at the underlying's last price; an expiry date chosen in the expiry sheet is sent with the
 * request; the "at the money" strike filter keeps the two strikes nearest the price on each side; one option's detail
 * streams into its page's state; a summary fetched again ends the earlier fetch's stream; a new current account ends
 * the streams of the one switched from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HotspotOptionsTest {
    private val harness = AppHarness()
    private val lithoptics = "1929512"

    @After
    fun tearDown() = harness.close()

    private fun accounts(): AccountProvider {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        return harness.accounts()
    }

    private fun portfolio(accounts: AccountProvider) = PortfolioProvider(Dispatchers.IO, harness.handler, accounts, SortStorage(harness.app))

    @Test
    fun chainIsSplitAtTheLastPriceAndFollowsTheChosenExpiry() {
        val accounts = accounts()
        val model = HotspotOptionsViewModel(harness.handler, accounts, portfolio(accounts))

        model.fetchOptions(lithoptics)
        val chain = harness.await { (model.optionsState.value as? NetworkDataState.Success)?.data }
        // Strikes every 20 around the last price of 612.40: the pairs at or below it first, then those above.
        val cross = model.optionCrossData.value
        assertEquals(listOf(560f, 580f, 600f), cross.upperEntries.map { it.call!!.strike })
        assertEquals(listOf(620f, 640f, 660f, 680f), cross.lowerEntries.map { it.call!!.strike })
        assertEquals(listOf("PUT"), cross.lowerEntries.map { it.put!!.callPut }.distinct())
        assertEquals(chain.expiryDates.first(), model.filterBuilder.minStrike.value)

        // The expiry sheet stores the chosen date and fetches again: the chain of that date comes back.
        val chosen = chain.expiryDates[1]
        model.filterBuilder.minStrike.value = chosen
        model.fetchOptions(lithoptics)
        val again = harness.await { (model.optionsState.value as? NetworkDataState.Success)?.data?.takeIf { it !== chain } }
        assertEquals(chosen, again.selectedExpiryDate)
        assertEquals(chosen, model.filterBuilder.minStrike.value)
    }

    @Test
    fun atTheMoneyKeepsTheTwoStrikesNearestThePriceOnEachSide() {
        val accounts = accounts()
        val model = HotspotOptionsViewModel(harness.handler, accounts, portfolio(accounts))
        model.fetchOptions(lithoptics)
        harness.waitFor("the chain") { model.optionsState.value is NetworkDataState.Success }

        model.filterBuilder.selectedStrike.value = OptionStrike.AT
        val cross = model.optionCrossData.value
        assertEquals(listOf(580f, 600f), cross.upperEntries.map { it.call!!.strike })
        assertEquals(listOf(620f, 640f), cross.lowerEntries.map { it.call!!.strike })
    }

    @Test
    fun aSummaryFetchedAgainEndsTheEarlierStream() {
        val accounts = accounts()
        val model = HotspotOptionsViewModel(harness.handler, accounts, portfolio(accounts))
        // As the screen does when the user comes back before a summary arrived: it fetches again.
        model.fetchSummary(lithoptics)
        model.fetchSummary(lithoptics)
        harness.waitFor("the summary") { model.summaryState.value is NetworkDataState.Success }
        // Only the latest fetch runs on: the earlier one's stream no longer writes into the summary.
        harness.waitFor("one fetch running") { model.viewModelScope.coroutineContext.job.children.count() == 1 }
    }

    /** The chain and the summary follow the current account: the streams of the account switched from end. */
    @Test
    fun optionsAndSummaryEndTheStreamsOfTheAccountSwitchedFrom() {
        val accounts = accounts()
        val model = HotspotOptionsViewModel(harness.handler, accounts, portfolio(accounts))
        model.fetchOptions(lithoptics)
        model.fetchSummary(lithoptics)
        harness.waitFor("the chain and the summary") {
            model.optionsState.value is NetworkDataState.Success && model.summaryState.value is NetworkDataState.Success
        }
        fun streamedAccounts() = synchronized(harness.backend.state) {
            harness.backend.streaming.connections.flatMap { it.subscriptions.values }.map { it.call.option("clientAccount") }
        }

        harness.sessionProvider.setClientAccountId("30067890")
        harness.waitFor("the second account's chain and summary") { streamedAccounts().count { it == "30067890" } == 2 }
        // One stream each runs on: the first account's no longer write into the chain or the summary.
        harness.waitFor("one stream each") { model.viewModelScope.coroutineContext.job.children.all { it.children.count() == 1 } }
        harness.waitFor("the first account's streams to end") { "30012345" !in streamedAccounts() }
    }

    @Test
    fun optionDetailStreamsIntoItsPage() {
        val accounts = accounts()
        val options = HotspotOptionsViewModel(harness.handler, accounts, portfolio(accounts))
        options.fetchOptions(lithoptics)
        val chain = harness.await { (options.optionsState.value as? NetworkDataState.Success)?.data }
        val call = chain.rows.value.first { it.callPut == "CALL" && it.strike == 620f }

        val model = HotspotOptionDetailViewModel(harness.handler, PermissionProvider(accounts, harness.sessionProvider), accounts, portfolio(accounts))
        // As the detail screen does: each page has its state before its fetch runs.
        model.detailStates[call.iwNotation] = mutableStateOf(NetworkDataState.Loading)
        model.optionCache[call.iwNotation] = model.viewModelScope.launch { FetchOptionDetail(model, lithoptics, call.iwNotation).run(this) }

        val detail = harness.await { (model.detailStates[call.iwNotation]?.value as? NetworkDataState.Success)?.data }
        assertEquals(call.symbol, detail.symbol)
        assertEquals(620f, detail.strike)
        assertEquals("CALL", detail.callPut)
        assertEquals(call.actualUnitPrice.value, detail.actualUnitPrice.value, 0.001)
    }
}
