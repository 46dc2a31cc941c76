package com.elrodor.bolero.ui.screen.main.settings.contact

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import backend.BackendServer
import com.elrodor.bolero.R
import com.renratro.katalog.domain.KatalogContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.User
import start.registerWithDigipass
import start.startBackend

/**
 * Job 53 from the program's start: from the home screen the user opens the settings and "contact us", and the
 * phone and mail tiles hand the bank's number to the dialer and its address to the mail app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ContactJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val backend = BackendServer()

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.c.a = null
    }

    /** A dialer and a mail app on the device, as hosts of tel: and mailto: links. */
    private fun installHost(scheme: String) {
        val host = ComponentName("org.example.$scheme", "org.example.$scheme.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(host)
        shadowOf(app.packageManager).addIntentFilterForActivity(host, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme(scheme) })
    }

    @Test
    fun callAndMailTheBank() {
        installHost("tel")
        installHost("mailto")
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.component_header_action_cancel))
        user.tap(app.getString(R.string.Menu_ContactUs))

        user.tap(app.getString(R.string.settings_contact_phone_title))
        assertEquals(Intent.ACTION_VIEW, user.otherApps.last().action)
        assertEquals("tel:" + app.getString(R.string.app_communication_phoneNumber), user.otherApps.last().dataString)
        user.tap(app.getString(R.string.settings_contact_mail_title))
        assertEquals("mailto:info@support.example", user.otherApps.last().dataString)
    }
}
