package com.elrodor.bolero.ui.screen.main.communication

import android.app.Application
import backend.bool
import backend.str
import android.os.Looper
import android.provider.Settings
import com.elrodor.bolero.data.model.responses.inbox.InboxResponse
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CommunicationProvider
import com.elrodor.bolero.data.provider.data.IpoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness

/** Job 44: the inbox lists the account's documents, and marking one read stores it on the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CommunicationViewModelInboxTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    /** Runs the main looper (viewModelScope) until done holds, at most 20 s. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun rows(viewModel: CommunicationViewModel) =
        viewModel.inboxDocuments.map { it as InboxResponse.Row }.map { it.id to it.read }

    @Test
    fun inboxListsDocumentsAndMarkingOneReadStoresIt() {
        val app = harness.app
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        harness.logIn()
        val storage = DeviceUserStorage(SecureStorageProvider(app, FingerprintProvider(app)), harness.json)
        val accounts = AccountProvider(Dispatchers.IO, harness.handler, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        harness.sessionProvider.setClientAccountId("30012345")
        until { accounts.currentAccount.value != null }
        val viewModel = CommunicationViewModel(
            harness.handler, accounts, IpoProvider(Dispatchers.IO, harness.handler, accounts),
            CommunicationProvider(Dispatchers.IO, harness.handler, accounts),
        )

        viewModel.loadInbox()
        until { viewModel.inboxState != null }
        assertTrue(viewModel.inboxState is NetworkDataState.Success)
        assertEquals(listOf("doc-2" to true, "doc-1" to false), rows(viewModel))

        var stored = false
        viewModel.setInboxReadState("doc-1", true) { stored = true }
        until { stored }

        val document = synchronized(harness.backend.state) { harness.backend.state.find("documents") { it.str("id") == "doc-1" } }
        assertEquals(true, document!!.bool("read"))

        // The menu then reloads the inbox: the rows are replaced, each document once, doc-1 now read.
        val first = viewModel.inboxState
        viewModel.loadInbox()
        until { viewModel.inboxState !== first }
        assertEquals(listOf("doc-2" to true, "doc-1" to true), rows(viewModel))
    }
}
