package com.elrodor.bolero.ui.screen.main.settings.account.edit

import android.app.Application
import android.os.Looper
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.text.input.TextFieldValue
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
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountSettingsProvider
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
import kotlinx.serialization.json.JsonObject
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

/** Job 48: a changed linked external account is registered for signing (profile) and the sign screen opens with it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EditCashAccountViewModelTest {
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
    fun changedExternalAccountIsRegisteredForSigning() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), Json)
        val accounts = AccountProvider(Dispatchers.IO, h, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        waitFor("the current account") { accounts.currentAccount.value != null }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "editCash") {
            composable("editCash") {}
            composable<SharedDestination.Sign>(typeMap = mapOf(typeOf<AuthorizationType>() to NavType.EnumType(AuthorizationType::class.java))) {}
        }
        val controls = ScreenControls(
            WindowSizeClass.calculateFromSize(400.dp, 800.dp), BoleroMessageController(false),
            BoleroDialogController(activity.supportFragmentManager, harness.analytics), NotificationManagerCompat.from(activity),
            BoleroLoadingController(activity.supportFragmentManager), nav, harness.analytics, BoleroResources(activity),
            InAppSupportNavigationController(nav, MainScope(), activity),
        )
        val provider = CashAccountSettingsProvider(Dispatchers.IO, h, accounts)
        val viewModel = EditCashAccountViewModel(provider)
        viewModel.controls = controls
        viewModel.navigator = SignNavigator(controls)

        viewModel.load()
        provider.requestSettings(true)
        // The linked account of the seed fills the first field.
        waitFor("the settings") { viewModel.dataState.value is NetworkDataState.Success && viewModel.firstAccountField.value.text.isNotEmpty() }
        assertEquals("BE43068999999501", viewModel.firstAccountField.value.text)

        viewModel.firstAccountField.value = TextFieldValue("BE71096123456769")
        viewModel.onSaveButtonClicked()

        waitFor("the sign screen") { nav.currentBackStackEntry?.destination?.route != "editCash" }
        val sign = nav.currentBackStackEntry!!.toRoute<SharedDestination.Sign>()
        assertEquals(AuthorizationType.PROFILE, sign.authorizationType)
        val registration = synchronized(harness.backend.state) {
            harness.backend.state.find("registrations") { it.str("registrationId") == sign.registrationId }!!
        }
        assertEquals(listOf("PROFILE", "TO_SIGN"), listOf("type", "status").map { registration.str(it) })
        val external = ((registration["settings"] as JsonObject)["externalCashAccounts"] as kotlinx.serialization.json.JsonArray)
        assertEquals("BE71096123456769", (external[0] as JsonObject).str("value"))
        // The linked account only changes once it is signed.
        assertEquals("BE43068999999501", synchronized(harness.backend.state) {
            harness.backend.state.find("externalAccounts") { it.str("clientAccount") == "30012345" }!!.str("iban")
        })
    }
}
