package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import android.app.Application
import android.os.Looper
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import backend.str
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.network.request.download.provider.DownloadUrlProvider
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.component.common.dialog.loader.BoleroLoadingController
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.navigation.InAppSupportNavigationController
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness

/** Job 45: a corporate action's detail loads with its options, and the chosen option is registered for signing. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CorporateActionDetailViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness()
        android.provider.Settings.Secure.putString(harness.app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718") }

    @After
    fun tearDown() = harness.close()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    @Test
    fun chosenOptionIsRegisteredForSigning() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), Json)
        val accounts = AccountProvider(Dispatchers.IO, h, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        waitFor("the current account") { accounts.currentAccount.value != null }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "detail") {
            composable("detail") {}
            composable<SharedDestination.Sign>(typeMap = mapOf(typeOf<AuthorizationType>() to NavType.EnumType(AuthorizationType::class.java))) {}
        }
        val controls = ScreenControls(
            WindowSizeClass.calculateFromSize(400.dp, 800.dp), BoleroMessageController(false),
            BoleroDialogController(activity.supportFragmentManager, harness.analytics), NotificationManagerCompat.from(activity),
            BoleroLoadingController(activity.supportFragmentManager), nav, harness.analytics, BoleroResources(activity),
            InAppSupportNavigationController(nav, MainScope(), activity),
        )
        val base = harness.backend.url
        val viewModel = CorporateActionDetailViewModel(h, accounts, PermissionProvider(accounts, harness.sessionProvider), DownloadUrlProvider(base, base))
        viewModel.controls = controls
        viewModel.signNavigator = SignNavigator(controls)

        viewModel.requestEvent("5101")
        waitFor("the detail") { viewModel.detailState is NetworkDataState.Success }
        val detail = (viewModel.detailState as NetworkDataState.Success).data
        assertEquals(120.0, detail.data!!.secuPositions!!, 0.0)
        val cash = viewModel.getOptions().single { it.optionId == "5101-1" }

        // 100 of the 120 shares take the cash option (the quantity a recalculation confirms; recalculate() itself shows
        // the Hilt loading dialog, which this test host can't attach).
        cash.checked = true
        cash.optionQuantityChosen = 100.0
        cash.quantity = 100.0

        viewModel.signCorporateAction(detail, "5101")
        waitFor("the sign screen") { nav.currentBackStackEntry?.destination?.route != "detail" }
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
