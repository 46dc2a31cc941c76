package com.elrodor.bolero.ui.screen.auth.users

import backend.str
import androidx.navigation.NavDestination.Companion.hasRoute
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.DialogHostApplication
import testing.AppHarness

/**
 * Job 5: the device users overview. Removing a user from the device unlinks its registration at the stand-in; with
 * no user left the app goes to the landing screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class UserOverviewViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun removingTheLastUserUnlinksTheDeviceAndGoesToLanding() {
        val user = AuthFlow(harness, AuthDestination.Landing::class).registerWithDigipass("slambert", "80531")
        val flow = AuthFlow(harness, AuthDestination.Users::class, AuthDestination.Landing::class)
        val model = UserOverviewViewModel(harness.handler, flow.storage, flow.fingerprints, flow.authentication, harness.analytics)
        model.controls = flow.controls
        model.authViewModel = flow.authViewModel
        model.loadUsers()
        harness.waitFor("the users") { model.localUsers.isNotEmpty() }

        // The remove dialog's delete action.
        var dialog: BoleroComposeDialog? = null
        flow.controls.dialogController.showDialog { dialog = it }
        RemoveUserAction(flow.controls, harness.await { dialog }, model, model.localUsers.single()).invoke()

        harness.waitFor("the landing screen") { flow.nav.currentDestination?.hasRoute(AuthDestination.Landing::class) == true }
        assertTrue(model.localUsers.isEmpty())
        assertTrue(runBlocking { flow.storage.getUsers() }.isEmpty())
        val state = harness.backend.state
        assertEquals(null, synchronized(state) { state.find("activations") { it.str("userId") == "slambert" && it.str("deviceCode") == user.digipass.deviceCode } })
    }
}
