package com.elrodor.bolero.ui.screen.main.settings.notifications

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import backend.bool
import backend.str
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Dispatchers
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
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    private fun storedFlag(key: String): Boolean? = synchronized(harness.backend.state) {
        val row = harness.backend.state.find("preferences") { it.str("userId") == "jvermeulen" }
        ((row?.get("notifications") as? JsonObject)?.get("30012345") as? JsonObject)?.bool(key)
    }

    @Test
    fun settingsLoadAndAToggledSwitchIsSaved() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        val controls = harness.controls(activity, nav)
        val viewModel = NotificationsViewModel(h, accounts, ContactInfoProvider(Dispatchers.IO, h, accounts))

        viewModel.load(controls)
        harness.waitFor("the settings") { viewModel.state.value is NetworkDataState.Success }
        val loaded = (viewModel.state.value as NetworkDataState.Success).data
        // The seeded user's address is shown under both e-mail switches; nothing is switched on yet.
        assertEquals("jan.vermeulen@mail.test", loaded.emailTrade.description)
        assertTrue(loaded.emailTrade.enabled)
        assertEquals(listOf(false, false, false), listOf(loaded.emailAlerts, loaded.emailTrade, loaded.smsTrade).map { it.isChecked })

        loaded.emailTrade.checkedState.value = true
        viewModel.saveChanges()
        harness.waitFor("the saved setting") { storedFlag("emailTrade") == true }
        assertEquals(false, storedFlag("smsTrade"))
        assertEquals(false, storedFlag("smsAlerts"))
    }
}
