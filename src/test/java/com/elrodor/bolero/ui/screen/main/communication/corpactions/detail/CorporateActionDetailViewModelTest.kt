package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import android.app.Application
import androidx.navigation.toRoute
import backend.str
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.network.request.download.provider.DownloadUrlProvider
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/** Job 45: a corporate action's detail loads with its options, and the chosen option is registered for signing. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CorporateActionDetailViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun chosenOptionIsRegisteredForSigning() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()

        val controls = harness.signFlow("detail")

        val nav = controls.navController
        val base = harness.backend.url
        val viewModel = CorporateActionDetailViewModel(h, accounts, PermissionProvider(accounts, harness.sessionProvider), DownloadUrlProvider(base, base))
        viewModel.controls = controls
        viewModel.signNavigator = SignNavigator(controls)

        viewModel.requestEvent("5101")
        harness.waitFor("the detail") { viewModel.detailState is NetworkDataState.Success }
        val detail = (viewModel.detailState as NetworkDataState.Success).data
        assertEquals(120.0, detail.data!!.secuPositions!!, 0.0)
        val cash = viewModel.getOptions().single { it.optionId == "5101-1" }

        // 100 of the 120 shares take the cash option (the quantity a recalculation confirms; recalculate() itself shows
        // the Hilt loading dialog, which this test host can't attach).
        cash.checked = true
        cash.optionQuantityChosen = 100.0
        cash.quantity = 100.0

        viewModel.signCorporateAction(detail, "5101")
        harness.waitFor("the sign screen") { nav.currentBackStackEntry?.destination?.route != "detail" }
        val sign = nav.currentBackStackEntry!!.toRoute<SharedDestination.Sign>()
        assertEquals(AuthorizationType.CORPORATE_ACTION, sign.authorizationType)
        val registration = synchronized(harness.backend.state) {
            harness.backend.state.find("registrations") { it.str("registrationId") == sign.registrationId }!!
        }
        assertEquals(listOf("CORPORATE_ACTION", "5101", "TO_SIGN"), listOf("type", "itemId", "status").map { registration.str(it) })
        // The event stays open until the choice is signed.
        assertEquals("OPEN", synchronized(harness.backend.state) { harness.backend.state.find("corporateActions") { it.str("itemId") == "5101" }!!.str("status") })
    }
}
