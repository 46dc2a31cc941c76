package com.elrodor.bolero.ui.screen.main.settings.notifications

import android.app.Application
import android.os.Looper
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import backend.bool
import backend.str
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
import com.elrodor.bolero.ui.screen.ScreenControls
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

/** Job 50: the notification settings of the current account load with the user's e-mail, and a toggled switch is saved. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class NotificationsViewModelTest {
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

    private fun storedFlag(key: String): Boolean? = synchronized(harness.backend.state) {
        val row = harness.backend.state.find("preferences") { it.str("userId") == "jvermeulen" }
        ((row?.get("notifications") as? JsonObject)?.get("30012345") as? JsonObject)?.bool(key)
    }

    @Test
    fun settingsLoadAndAToggledSwitchIsSaved() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), Json)
        val accounts = AccountProvider(Dispatchers.IO, h, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        waitFor("the current account") { accounts.currentAccount.value != null }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        val controls = ScreenControls(
            WindowSizeClass.calculateFromSize(400.dp, 800.dp), BoleroMessageController(false),
            BoleroDialogController(activity.supportFragmentManager, harness.analytics), NotificationManagerCompat.from(activity),
            BoleroLoadingController(activity.supportFragmentManager), nav, harness.analytics, BoleroResources(activity),
            InAppSupportNavigationController(nav, MainScope(), activity),
        )
        val viewModel = NotificationsViewModel(h, accounts, ContactInfoProvider(Dispatchers.IO, h, accounts))

        viewModel.load(controls)
        waitFor("the settings") { viewModel.state.value is NetworkDataState.Success }
        val loaded = (viewModel.state.value as NetworkDataState.Success).data
        // The seeded user's address is shown under both e-mail switches; nothing is switched on yet.
        assertEquals("jan.vermeulen@mail.example", loaded.emailTrade.description)
        assertTrue(loaded.emailTrade.enabled)
        assertEquals(listOf(false, false, false), listOf(loaded.emailAlerts, loaded.emailTrade, loaded.smsTrade).map { it.isChecked })

        loaded.emailTrade.checkedState.value = true
        viewModel.saveChanges()
        waitFor("the saved setting") { storedFlag("emailTrade") == true }
        assertEquals(false, storedFlag("smsTrade"))
        assertEquals(false, storedFlag("smsAlerts"))
    }
}
