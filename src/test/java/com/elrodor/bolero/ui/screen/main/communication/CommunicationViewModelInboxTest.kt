package com.elrodor.bolero.ui.screen.main.communication

import android.app.Application
import backend.bool
import backend.str
import com.elrodor.bolero.data.model.responses.inbox.InboxResponse
import com.elrodor.bolero.data.provider.data.CommunicationProvider
import com.elrodor.bolero.data.provider.data.IpoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/** The inbox lists the account's documents, and marking one read stores it on the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CommunicationViewModelInboxTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    private fun rows(viewModel: CommunicationViewModel) =
        viewModel.inboxDocuments.map { it as InboxResponse.Row }.map { it.id to it.read }

    @Test
    fun inboxListsDocumentsAndMarkingOneReadStoresIt() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val accounts = harness.accounts()
        val viewModel = CommunicationViewModel(
            harness.handler, accounts, IpoProvider(Dispatchers.IO, harness.handler, accounts),
            CommunicationProvider(Dispatchers.IO, harness.handler, accounts),
        )

        viewModel.loadInbox()
        harness.waitFor("the inbox") { viewModel.inboxState != null }
        assertTrue(viewModel.inboxState is NetworkDataState.Success)
        assertEquals(listOf("doc-2" to true, "doc-1" to false), rows(viewModel))

        var stored = false
        viewModel.setInboxReadState("doc-1", true) { stored = true }
        harness.waitFor("the read state stored") { stored }

        val document = synchronized(harness.backend.state) { harness.backend.state.find("documents") { it.str("id") == "doc-1" } }
        assertEquals(true, document!!.bool("read"))

        // The menu then reloads the inbox: the rows are replaced, each document once, doc-1 now read.
        // (The stored read state reloads it too: that reload may end before or after this one.)
        viewModel.loadInbox()
        harness.waitFor("the inbox reloaded") { rows(viewModel) == listOf("doc-2" to true, "doc-1" to true) }
    }
}
