package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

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
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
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
import kotlinx.serialization.json.JsonArray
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

/** Job 49: a changed mobile number is registered for signing (contact info) and the sign screen opens with it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EditContactPhoneNumberViewModelTest {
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
    fun changedMobileNumberIsRegisteredForSigning() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), Json)
        val accounts = AccountProvider(Dispatchers.IO, h, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        waitFor("the current account") { accounts.currentAccount.value != null }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "editPhone") {
            composable("editPhone") {}
            composable<SharedDestination.Sign>(typeMap = mapOf(typeOf<AuthorizationType>() to NavType.EnumType(AuthorizationType::class.java))) {}
        }
        val controls = ScreenControls(
            WindowSizeClass.calculateFromSize(400.dp, 800.dp), BoleroMessageController(false),
            BoleroDialogController(activity.supportFragmentManager, harness.analytics), NotificationManagerCompat.from(activity),
            BoleroLoadingController(activity.supportFragmentManager), nav, harness.analytics, BoleroResources(activity),
            InAppSupportNavigationController(nav, MainScope(), activity),
        )
        val provider = ContactInfoProvider(Dispatchers.IO, h, accounts)
        val viewModel = EditContactPhoneNumberViewModel(provider)
        viewModel.controls = controls
        viewModel.navigator = SignNavigator(controls)

        viewModel.load()
        provider.refresh(true)
        // The stored mobile number (+32…) is shown in the app's 0032 form.
        waitFor("the contact info") { provider.state.value is NetworkDataState.Success && viewModel.secondaryPhoneNumber.text != "0032" }
        assertEquals("0032470123456", viewModel.secondaryPhoneNumber.text)

        viewModel.secondaryPhoneNumber = TextFieldValue("0032475112233")
        assertTrue(viewModel.canSave)
        viewModel.onSaveButtonClicked()

        waitFor("the sign screen") { nav.currentBackStackEntry?.destination?.route != "editPhone" }
        val sign = nav.currentBackStackEntry!!.toRoute<SharedDestination.Sign>()
        assertEquals(AuthorizationType.CONTACT_INFO, sign.authorizationType)
        val registration = synchronized(harness.backend.state) {
            harness.backend.state.find("registrations") { it.str("registrationId") == sign.registrationId }!!
        }
        assertEquals(listOf("CONTACT_INFO", "TO_SIGN"), listOf("type", "status").map { registration.str(it) })
        val mobile = ((registration["profile"] as JsonObject)["phoneNumbers"] as JsonArray)
            .map { it as JsonObject }.single { it.str("type") == "MOBI" }
        assertEquals("0032475112233", mobile.str("value"))
        // Nothing changes before it is signed.
        assertEquals("+32470123456", synchronized(harness.backend.state) { harness.backend.state.find("users") { it.str("userId") == "jvermeulen" }!!.str("phone") })
    }
}
