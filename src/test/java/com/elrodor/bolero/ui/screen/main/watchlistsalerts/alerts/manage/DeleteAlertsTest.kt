package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage

import android.os.Looper
import android.provider.Settings
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.AlertsProvider
import com.elrodor.bolero.data.state.BoleroMessage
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness

/** Job 41: "delete expired alerts" on the manage screen removes only the current account's inactive alerts. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class DeleteAlertsTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    private fun controls(): ScreenControls {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val nav = NavHostController(activity)
        return ScreenControls(
            WindowSizeClass.calculateFromSize(400.dp, 800.dp), BoleroMessageController(false),
            BoleroDialogController(activity.supportFragmentManager, harness.analytics), NotificationManagerCompat.from(activity),
            BoleroLoadingController(activity.supportFragmentManager), nav, harness.analytics, BoleroResources(activity),
            InAppSupportNavigationController(nav, MainScope(), activity),
        )
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun deleteInactiveAlertsKeepsTheActiveOne() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        Settings.Secure.putString(harness.app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), harness.json)
        val accounts = AccountProvider(Dispatchers.IO, harness.handler, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        awaitMain { accounts.currentAccount.value != null }
        val model = ManageAlertsViewModel(AlertsProvider(Dispatchers.IO, harness.handler, accounts), accounts, harness.handler)
        model.controls = controls()

        model.deleteAlerts(onlyInactive = true)
        awaitMain { model.controls.messageController.messages.isNotEmpty() }

        val left = synchronized(harness.backend.state) { harness.backend.state.all("alerts") { it.str("clientAccount") == "30012345" } }
        assertEquals(listOf("al-1"), left.map { it.str("id") })
        val message = model.controls.messageController.messages.single() as BoleroMessage.Success
        assertEquals(harness.app.getString(R.string.alerts_dialog_deleted_expired), message.description)
        assertEquals(AlertsFilter.ALL, model.alertsFilter.value)
    }
}
