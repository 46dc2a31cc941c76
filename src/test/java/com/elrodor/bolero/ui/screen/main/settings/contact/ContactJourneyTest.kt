package com.elrodor.bolero.ui.screen.main.settings.contact

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.FileProvider
import backend.BackendServer
import backend.str
import backend.strings
import com.elrodor.bolero.R
import com.renratro.katalog.domain.KatalogContainer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * From the program's start: from the home screen the user opens the settings and "contact us", and the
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
        KatalogContainer.instance.definition = null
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

    /**
     * The mail tile of the help's footer opens the app's own contact form. There the user drops the help's screenshot,
     * chooses a file from the document picker (answered with a document the app's file provider serves) and sends
     * the message: the stand-in stores the upload (name and size) and the message that points at it.
     */
    @Test
    fun messageWithAFileFromTheForm() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)
        val faq = synchronized(backend.state) {
            backend.state.find("helpEntries") { it.str("language") == "nl" && "CASH_ACCOUNTS_FREE_BROKERAGE" in it.strings("tags") }!!
        }
        user.tap(app.getString(R.string.home_tab_cash_accounts))
        user.tap(app.getString(R.string.category_cash_optimize_cash_action))
        val mail = app.getString(R.string.settings_contact_mail_title)
        var help = user.tap(app.getString(R.string.a11y_calculator))
        repeat(5) { if (faq.str("title")!! !in help) help = user.screen() }
        if (mail !in help) help = user.swipe(faq.str("title")!!, 3000f)
        user.tap(mail)

        user.tap(app.getString(R.string.bolero_delete))
        user.tap(app.getString(R.string.contact_screen_attachment))
        user.tap(app.getString(R.string.contact_option_file))
        val picker = user.otherApps.last()
        val document = File(app.cacheDir, "statement-2026.pdf").apply { writeBytes("%PDF-1.4 statement of account".toByteArray()) }
        shadowOf(user.activity).receiveResult(picker, Activity.RESULT_OK, android.content.Intent().setData(FileProvider.getUriForFile(app, app.packageName + ".provider", document)))
        val attached = user.screen()
        assertTrue(attached.toString(), document.name in attached)
        user.type("Please find my statement attached.", 0)
        user.tap(app.getString(R.string.contact_send))
        val stored = { synchronized(backend.state) { backend.state.find("contactMessages") { it.str("fileUuid") != null } } }
        repeat(5) { if (stored() == null) user.screen() }
        val message = stored()!!
        assertTrue(message.str("message")!!.startsWith("Please find my statement attached."))
        val upload = synchronized(backend.state) { backend.state.find("uploads") { it.str("uuid") == message.str("fileUuid") } }!!
        assertEquals(listOf(document.name, document.length().toString()), listOf(upload.str("name"), upload.str("size")))
    }
}
