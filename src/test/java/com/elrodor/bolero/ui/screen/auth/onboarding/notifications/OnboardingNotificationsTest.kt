package com.elrodor.bolero.ui.screen.auth.onboarding.notifications

import android.app.NotificationManager
import android.content.Context
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * The notification permission step of the onboarding. With notifications off, a login goes through the
 * notifications step; once the user has answered it (allowed or not) it is not offered again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class OnboardingNotificationsTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun notificationsStepIsOfferedUntilAnswered() {
        val flow = AuthFlow(harness, AuthDestination.Onboarding.Notifications::class)
        shadowOf(harness.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val auth = flow.authViewModel
        val user = DeviceUser("jvermeulen")

        auth.selectDeviceUser(user, null)
        harness.waitFor("the onboarding") { flow.navigations.size == 1 }
        assertTrue(flow.navigations[0], flow.navigations[0].contains("NOTIFICATIONS"))

        // The step's button asks for the permission; its answer moves on and is remembered.
        auth.registerPushNotifications()
        assertEquals("notification permission", flow.navigations[1])
        auth.onNotificationPermissionResult()
        auth.navigateToNextScreenOnboarding()
        harness.waitFor("the next step") { flow.navigations.size == 3 }
        assertTrue(runBlocking { flow.globalStorage.onboardingNotificationsShownFlow.first() })
        assertTrue(runBlocking { flow.globalStorage.notificationPermissionRationaleShownFlow.first() })

        auth.selectDeviceUser(user, null)
        harness.waitFor("the second login") { flow.navigations.size == 4 }
        assertTrue(flow.navigations[3], !flow.navigations[3].contains("NOTIFICATIONS"))
    }
}
