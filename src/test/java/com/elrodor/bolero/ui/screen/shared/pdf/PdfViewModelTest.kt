package com.elrodor.bolero.ui.screen.shared.pdf

import android.app.Application
import backend.BackendServer
import com.elrodor.bolero.data.provider.PdfProvider
import com.elrodor.bolero.data.state.NetworkDataState
import java.io.File
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * A document is downloaded into the cache as a PDF file for the viewer; a missing one gives an error state.
 * The backend runs on the API domain's port, the only one the app sends its session to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PdfViewModelTest {
    private val harness = AppHarness(BackendServer().start(18080))

    @After
    fun tearDown() = harness.close()

    private val api = "http://" + harness.app.getString(com.elrodor.bolero.R.string.domain_api_icapps) + "/"

    private fun model() = PdfViewModel(PdfProvider(harness.app, harness.sessionProvider, OkHttpClient(), harness.analytics))

    @Test
    fun documentIsDownloadedIntoTheCacheAndAMissingOneFails() {
        harness.logIn()
        val found = model()
        found.requestDocument("Annual report", api + "hotspots/360114899/document?documentId=hd-1")
        val uri = harness.await { (found.documentState.value as? NetworkDataState.Success)?.data }
        val file = File(uri.path!!)
        assertEquals(harness.app.cacheDir, file.parentFile)
        assertTrue(file.name.startsWith("Annual report_") && file.name.endsWith(".pdf"))
        assertEquals("%PDF", file.readBytes().copyOf(4).decodeToString())

        val missing = model()
        missing.requestDocument("Missing", api + "hotspots/360114899/document?documentId=none")
        harness.waitFor("the error state") { missing.documentState.value is NetworkDataState.Error }
    }

    @Test
    fun documentsWithASlashOrAOneLetterTitleAreDownloaded() {
        harness.logIn()
        for (title in listOf("Factsheet 06/2024", "Q")) {
            val model = model()
            model.requestDocument(title, api + "hotspots/360114899/document?documentId=hd-1")
            harness.waitFor("the download of $title") { model.documentState.value !is NetworkDataState.Loading }
            val uri = (model.documentState.value as? NetworkDataState.Success)?.data
            assertEquals(title, "%PDF", uri?.let { File(it.path!!).readBytes().copyOf(4).decodeToString() })
        }
    }
}
