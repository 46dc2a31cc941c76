package com.elrodor.bolero.service

import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.renratro.katalog.domain.KatalogContainer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.User
import start.registerWithDigipass
import start.startBackend

/**
 * From the program's start: a user registered with the digipass is on the home screen when Firebase Cloud
 * Messaging hands PushNotificationService a price alert; the home screen shows it as the app's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val backend = BackendServer()

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    @Test
    fun aPushOnTheHomeScreenIsShownThere() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)

        Robolectric.buildService(PushNotificationService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("bolero@fcm.googleapis.com")
                .setData(mapOf("clientId" to "C-1", "loginId" to "jvermeulen", "message" to "AAPL reached 190 USD")).build()
        )
        val home = user.screen()
        assertTrue(home.toString(), home.contains("AAPL reached 190 USD"))
    }
}
