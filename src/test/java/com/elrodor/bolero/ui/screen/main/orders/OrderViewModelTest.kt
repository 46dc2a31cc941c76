package com.elrodor.bolero.ui.screen.main.orders

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import backend.double
import backend.str
import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.MarketDepthViewModel
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication
import testing.signFlowWithDialogs

/**
 * Placing a buy order through the form's steps. The form loads for the instrument with the buy operation
 * chosen, a quantity is entered on the first step, the second step sends it for the overview, and the overview's
 * registration is signed on the sign screen (ORDER); the order is not placed before it is signed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class OrderViewModelTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun aBuyOrderGoesThroughTheStepsToTheSignScreen() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        val controls = harness.signFlowWithDialogs("orderForm")
        val nav = controls.navController
        val model = OrderViewModel(h, accounts, PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)))
        // As OrderFormScreen sets it up for a new buy order of Brabant Chemicals.
        model.controls = controls
        model.signNavigator = SignNavigator(controls)
        model.destination = MainDestination.OrderForm("360114899", "BUY")
        model.viewModelScope.launch { model.fetchOrderForm("360114899", null, TransactionType.BUY) }

        val form = harness.await { model.formBuilder.value }
        assertEquals(OrderFormStep.First, form.getStep())
        assertEquals("BUY", form.getOperationCode()?.code)
        assertEquals("MARKET", form.getFormType()?.type)
        assertEquals(false, model.canContinueState.value)

        form.quantity.value = TextFieldValue("10")
        model.submit()
        assertEquals(OrderFormStep.Second, form.getStep())

        model.submit()

        val overview = harness.await { (model.overviewState.value as? NetworkDataState.Success)?.data }
        assertEquals(OrderFormStep.Overview, form.getStep())
        val state = harness.backend.state
        val registration = synchronized(state) { state.find("registrations") { it.str("registrationId") == overview.registrationId }!! }
        assertEquals(listOf("place", "360114899", "BUY", "MARKET", "DAY", "TO_SIGN"),
            listOf("action", "iwNotation", "side", "orderType", "validity", "status").map { registration.str(it) })
        assertEquals(10.0, registration.double("quantity")!!, 0.001)

        model.advanceStep()

        harness.waitFor("the sign screen") { nav.currentBackStackEntry?.destination?.route != "orderForm" }
        val sign = nav.currentBackStackEntry!!.toRoute<SharedDestination.Sign>()
        assertEquals(AuthorizationType.ORDER, sign.authorizationType)
        assertEquals(overview.registrationId, sign.registrationId)
        // Only the seeded orders: nothing is placed before the signature.
        assertEquals(2, synchronized(state) { state.all("orders") { it.str("clientAccount") == "30012345" }.size })
    }

    /** The market depth follows the current account: the stream of the account switched from ends, the new one's alone runs. */
    @Test
    fun marketDepthEndsTheStreamOfTheAccountSwitchedFrom() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val accounts = harness.accounts()
        val model = MarketDepthViewModel(harness.handler, accounts)
        model.fetchMarketDepth("360114899")
        harness.await { (model.marketDepthState.value as? NetworkDataState.Success)?.data }
        fun depthStreams() = synchronized(harness.backend.state) {
            harness.backend.streaming.connections.flatMap { it.subscriptions.values }.map { it.path }.filter { "/orders/bidask/" in it }
        }
        assertEquals(listOf("30012345/orders/bidask/360114899/subscribe"), depthStreams())

        harness.sessionProvider.setClientAccountId("30067890")
        harness.waitFor("the second account's market depth") { "30067890/orders/bidask/360114899/subscribe" in depthStreams() }
        harness.waitFor("the first account's stream to end") { depthStreams() == listOf("30067890/orders/bidask/360114899/subscribe") }
    }
}
