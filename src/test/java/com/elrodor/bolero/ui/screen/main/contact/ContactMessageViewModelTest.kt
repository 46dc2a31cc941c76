package com.elrodor.bolero.ui.screen.main.contact

import android.os.Looper
import androidx.core.content.FileProvider
import com.elrodor.bolero.data.model.local.file.FileType
import com.elrodor.bolero.data.model.local.file.UploadFile
import java.io.File
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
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
import kotlinx.coroutines.launch
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.responses.help.contact.ContactTopicsResponse
import kotlinx.serialization.json.Json
import com.renratro.katalog.domain.KatalogContainer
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
import testing.DialogHostActivity
import testing.DialogHostApplication

/**
 * The contact topics load, and a message written on one of them reaches the bank, also with a document
 * attached. It runs in the Hilt host of testing/DialogHost.kt: the loading dialog is a Hilt fragment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class ContactMessageViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness()
        android.provider.Settings.Secure.putString(harness.app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718") }

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun tearDown() {
        harness.close()
        KatalogContainer.instance.definition = null
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // No recomposer runs here: hand the state writes to snapshotFlow as the app's frame clock would.
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    @Test
    fun messageOnATopicIsSent() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), Json)
        val accounts = AccountProvider(Dispatchers.IO, h, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        waitFor("the current account") { accounts.currentAccount.value != null }

        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).create().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "contact") {
            composable("contact") {}
        }
        val controls = ScreenControls(
            WindowSizeClass.calculateFromSize(400.dp, 800.dp), BoleroMessageController(false),
            BoleroDialogController(activity.supportFragmentManager, harness.analytics), NotificationManagerCompat.from(activity),
            BoleroLoadingController(activity.supportFragmentManager), nav, harness.analytics, BoleroResources(activity),
            InAppSupportNavigationController(nav, MainScope(), activity),
        )
        val viewModel = ContactMessageViewModel(h, accounts, ContactInfoProvider(Dispatchers.IO, h, accounts))
        viewModel.controls = controls

        var topics: List<ContactTopicsResponse.Row>? = null
        MainScope().launch { viewModel.getTopics { topics = it } }
        waitFor("the topics") { topics != null }
        assertEquals(listOf("Orders and executions", "Cash accounts and transfers", "Documents and taxes"), topics!!.map { it.text })

        viewModel.updateSelectedTopic(topics!![1])
        viewModel.messageField.value = TextFieldValue("Please close my USD cash account.")
        assertTrue(viewModel.canSubmit.value)
        var sent = false
        viewModel.submit(activity) { sent = true }
        waitFor("the message to be sent") { sent }

        val message = synchronized(harness.backend.state) { harness.backend.state.find("contactMessages") { it.str("userId") == "jvermeulen" } }!!
        assertEquals(listOf("30012345", "2", "email"), listOf("clientAccount", "topic", "method").map { message.str(it) })
        assertTrue(message.str("message")!!.startsWith("Please close my USD cash account.("))

        // A document attached to the next message (a content Uri, as the document picker answers) is uploaded, and the
        // message is stored with it.
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        val document = File(harness.app.cacheDir, "statement-2026.pdf").apply { writeBytes("%PDF-1.4 statement of account".toByteArray()) }
        viewModel.attachments += UploadFile(FileProvider.getUriForFile(activity, activity.packageName + ".provider", document), document.name, null, FileType.FILE)
        viewModel.messageField.value = TextFieldValue("Please find my statement attached.")
        var sentWithDocument = false
        viewModel.submit(activity) { sentWithDocument = true }
        waitFor("the message with its document") {
            synchronized(harness.backend.state) { harness.backend.state.find("contactMessages") { it.str("fileUuid") != null } } != null
        }
        // The screen learns of the sending after the upload as it does without a document.
        waitFor("the success of the message with its document") { sentWithDocument }
        val withDocument = synchronized(harness.backend.state) { harness.backend.state.find("contactMessages") { it.str("fileUuid") != null } }!!
        assertTrue(withDocument.str("message")!!.startsWith("Please find my statement attached."))
        val upload = synchronized(harness.backend.state) { harness.backend.state.find("uploads") { it.str("uuid") == withDocument.str("fileUuid") } }!!
        assertEquals(listOf(document.name, document.length().toString()), listOf(upload.str("name"), upload.str("size")))
    }
}
