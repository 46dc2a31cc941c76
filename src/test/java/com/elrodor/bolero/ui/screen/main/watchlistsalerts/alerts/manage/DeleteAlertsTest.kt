package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.data.AlertsProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/** On the manage screen, "delete expired alerts" removes only the current account's inactive alerts. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class DeleteAlertsTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    private fun controls(): ScreenControls {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        return harness.controls(activity, NavHostController(activity))
    }

    @Test
    fun deleteInactiveAlertsKeepsTheActiveOne() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val accounts = harness.accounts()
        val model = ManageAlertsViewModel(AlertsProvider(Dispatchers.IO, harness.handler, accounts), accounts, harness.handler)
        model.controls = controls()

        model.deleteAlerts(onlyInactive = true)
        harness.waitFor("the message") { model.controls.messageController.messages.isNotEmpty() }

        val left = synchronized(harness.backend.state) { harness.backend.state.all("alerts") { it.str("clientAccount") == "30012345" } }
        assertEquals(listOf("al-1"), left.map { it.str("id") })
        val message = model.controls.messageController.messages.single() as BoleroMessage.Success
        assertEquals(harness.app.getString(R.string.alerts_dialog_deleted_expired), message.description)
        assertEquals(AlertsFilter.ALL, model.alertsFilter.value)
    }
}
