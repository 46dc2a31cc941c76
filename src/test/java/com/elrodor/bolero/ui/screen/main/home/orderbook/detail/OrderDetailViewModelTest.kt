package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import android.app.Application
import androidx.navigation.toRoute
import backend.str
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/** Job 31: cancelling an order from its detail registers the cancel for signing and opens the sign screen with it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OrderDetailViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun cancelIsRegisteredForSigningAndOpensTheSignScreen() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()

        val controls = harness.signFlow("orderDetail")

        val nav = controls.navController
        val viewModel = OrderDetailViewModel(h, accounts, OrderProvider(Dispatchers.IO, h, accounts), PermissionProvider(accounts, harness.sessionProvider))
        viewModel.controls = controls
        viewModel.navigator = SignNavigator(controls)
        viewModel.orderId = "ord-1001"

        viewModel.cancelOrder()

        harness.waitFor("the sign screen") { nav.currentBackStackEntry?.destination?.route != "orderDetail" }
        val sign = nav.currentBackStackEntry!!.toRoute<SharedDestination.Sign>()
        assertEquals(AuthorizationType.ORDER, sign.authorizationType)
        val registration = synchronized(harness.backend.state) {
            harness.backend.state.find("registrations") { it.str("registrationId") == sign.registrationId }!!
        }
        assertEquals(listOf("cancel", "ord-1001", "TO_SIGN"), listOf("action", "orderId", "status").map { registration.str(it) })
        // Not carried out before it is signed.
        assertEquals("OPEN", synchronized(harness.backend.state) { harness.backend.state.find("orders") { it.str("id") == "ord-1001" }!!.str("status") })
    }
}
