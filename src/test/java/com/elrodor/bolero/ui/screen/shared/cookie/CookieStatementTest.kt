package com.elrodor.bolero.ui.screen.shared.cookie

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.elrodor.bolero.data.model.local.cookie.BoleroCookie
import com.elrodor.bolero.data.storage.GlobalStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The cookie statement stores the user's choice in GlobalStorage (`enabled_cookies`) and
 * goes back to the screen it was opened from: with the analytics category switched off only the
 * required cookies are kept; "accept all" keeps both.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CookieStatementTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun choiceIsStoredAndTheStatementCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "privacy") {
            composable("privacy") {}
            composable("cookies") {}
        }
        val controls = harness.controls(activity, nav)
        val storage = GlobalStorage(harness.app)
        val model = CookieStatementViewModel(storage, harness.analytics)
        model.navigator = CookieStatementNavigator(controls, navigateToAuthentication = false)

        nav.navigate("cookies")
        CookieCategoriesCallback(controls, model)(false)
        AcceptAllCallback(controls, model, AcceptAllCallback.VARIANT_REJECT)()

        harness.waitFor("the statement to close") { nav.currentDestination?.route == "privacy" }
        assertEquals(listOf(BoleroCookie.REQUIRED), runBlocking { storage.cookiesFlow.first() })

        nav.navigate("cookies")
        AcceptAllCallback(controls, model, 1)()

        harness.waitFor("the statement to close") { nav.currentDestination?.route == "privacy" }
        assertEquals(listOf(BoleroCookie.REQUIRED, BoleroCookie.ANALYTICS), runBlocking { storage.cookiesFlow.first() })
    }
}
