package com.elrodor.bolero.service

import android.app.Notification
import android.app.NotificationManager
import com.elrodor.bolero.BoleroApp
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.google.firebase.messaging.RemoteMessage
import com.renratro.katalog.domain.KatalogContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A push message handed to PushNotificationService the way Firebase Cloud Messaging hands it over,
 * in the application the program starts with (BoleroApp, from the manifest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushNotificationServiceTest {

    private val app get() = RuntimeEnvironment.getApplication() as BoleroApp

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun endProcess() {
        KatalogContainer.instance.definition = null
    }

    private fun deliver(vararg data: Pair<String, String>) =
        Robolectric.buildService(PushNotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("bolero@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun `with no screen showing messages, the push becomes a notification that opens the app`() {
        deliver("clientId" to "C-1", "loginId" to "L-1", "message" to "AAPL reached 190 USD")

        val notification = notifications.single()
        assertEquals("AAPL reached 190 USD", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(AuthActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun `each of two notifications opens the app, whichever is tapped first`() {
        deliver("clientId" to "C-1", "loginId" to "L-1", "message" to "AAPL reached 190 USD")
        deliver("clientId" to "C-1", "loginId" to "L-1", "message" to "KBC reached 70 EUR")

        for (notification in notifications.reversed()) {
            notification.contentIntent.send()
            assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun `a push without all three keys shows nothing`() {
        deliver("clientId" to "C-1", "message" to "AAPL reached 190 USD")

        assertTrue(notifications.isEmpty())
    }
}
