package com.elrodor.bolero.data.provider.data

import android.app.Application
import backend.jsonOf
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.model.DeviceUser
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The main container's order-execution notices: the order book streamed for the current account sets the
 * baseline the notices compare with; after a switch to another account, that account's orders executed before the
 * switch are not announced as new executions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OrderExecutionProviderTest {
    private val harness = AppHarness()
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        harness.close()
    }

    private fun OrderExecutionProvider.rowIds() =
        (state.value as? NetworkDataState.Success)?.data?.rows?.value?.map { it.rowId }.orEmpty()

    @Test
    fun switchingAccountAnnouncesNoEarlierExecution() {
        val state = harness.backend.state
        state.insert("orders", jsonOf(
            "id" to "ord-2000", "clientAccount" to "30067890", "iwNotation" to "360114899", "side" to "BUY", "type" to "MARKET",
            "quantity" to 10, "validity" to "DAY", "status" to "EXECUTED", "executedQuantity" to 10, "executedPrice" to 58.40,
            "executedAt" to state.now(), "createdAt" to java.time.Instant.ofEpochMilli(state.now()).toString(),
        ))
        runBlocking { harness.deviceUsers.store(DeviceUser("jvermeulen", defaultAccountId = "30012345")) }
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val accounts = harness.accounts()
        val provider = OrderExecutionProvider(Dispatchers.IO, harness.handler, accounts)
        val announced = CopyOnWriteArrayList<String>()
        scope.launch { provider.executions.collect { announced.add(it.rowId) } }

        provider.refresh(true)
        harness.waitFor("the order book of the own account") { "ord-1001" in provider.rowIds() }
        val settle = System.currentTimeMillis() + 1_000
        harness.waitFor("the baseline of the own account") { System.currentTimeMillis() > settle }
        val club = harness.await {
            (accounts.state.value as? NetworkDataState.Success)?.data?.firstOrNull { it.rowId == "30067890" }
        }
        accounts.switchAccount(club)
        harness.waitFor("the order book of the club account") { "ord-2000" in provider.rowIds() }
        val after = System.currentTimeMillis() + 1_000
        harness.waitFor("the club account's notices") { System.currentTimeMillis() > after }

        assertEquals(emptyList<String>(), announced.toList())
    }
}
