package com.elrodor.bolero.ui.screen.auth

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * Links into the app. An SSO link opens the device users overview with its token and destination (which
 * the SSO login logs in with); a news link becomes the route the app opens once the user has logged in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class DeepLinkTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    private fun start(flow: AuthFlow, link: String) {
        val auth = flow.authViewModel
        auth.viewModelScope.launch {
            initAuthViewModel(auth, Intent(Intent.ACTION_VIEW, Uri.parse(link)), null, flow.app, flow.app.assets, flow.authNavigator, this)
        }
    }

    @Test
    fun ssoLinkOpensTheUsersWithItsTokenAndNewsLinkOpensTheArticleAfterLogin() {
        val flow = AuthFlow(harness, AuthDestination.Start::class)
        runBlocking {
            flow.globalStorage.storeLanguageChosen()
            flow.storage.store(DeviceUser("jvermeulen", userName = "Jan"))
        }

        start(flow, "https://www.broker.example/sso?token=sso-7c1e9a54&destination=cashaccounts")
        harness.waitFor("the start screen") { flow.navigations.isNotEmpty() }
        assertEquals("to ${AuthDestination.Users("sso-7c1e9a54", "cashaccounts")}", flow.navigations.single())

        flow.navigations.clear()
        start(flow, "https://www.broker.example/nl/news/beurs-bij-t-ontbijt/4711")
        harness.waitFor("the start screen") { flow.navigations.isNotEmpty() }
        assertEquals("to ${AuthDestination.Users(null, null)}", flow.navigations.single())
        flow.authViewModel.selectDeviceUser(DeviceUser("jvermeulen"), null)
        harness.waitFor("the login") { flow.navigations.size == 2 }
        assertEquals(true, flow.navigations[1].startsWith("sso null breakfastnews/article?topicId=4711"))
    }
}
