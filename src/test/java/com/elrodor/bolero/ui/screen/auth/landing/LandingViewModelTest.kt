package com.elrodor.bolero.ui.screen.auth.landing

import android.app.Application
import android.os.Looper
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import com.elrodor.bolero.data.model.local.cookie.BoleroCookie
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.analytics.DynatraceProvider
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.component.common.dialog.loader.BoleroLoadingController
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.navigation.InAppSupportNavigationController
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sign in from the landing screen: with cookie consent already stored, it goes straight to authentication. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LandingViewModelTest {

    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun signInWithStoredCookiesGoesToAuthentication() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(app).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ScreenNavigator())
        }
        nav.graph = nav.createGraph(AuthDestination.Landing::class) {
            val screens = provider.getNavigator(ScreenNavigator::class.java)
            for (route in listOf(AuthDestination.Landing::class, AuthDestination.Authentication::class, SharedDestination.CookieStatement::class)) {
                destination(NavDestinationBuilder(screens, route, emptyMap()))
            }
        }
        val analytics = AnalyticsProvider(listOf(DynatraceProvider()))
        val controls = ScreenControls(
            WindowSizeClass.calculateFromSize(400.dp, 800.dp), BoleroMessageController(false),
            BoleroDialogController(activity.supportFragmentManager, analytics), NotificationManagerCompat.from(app),
            BoleroLoadingController(activity.supportFragmentManager), nav, analytics, BoleroResources(app),
            InAppSupportNavigationController(nav, MainScope(), activity),
        )
        val storage = GlobalStorage(app)
        runBlocking { storage.storeCookies(arrayListOf(BoleroCookie.REQUIRED, BoleroCookie.ANALYTICS)) }
        val viewModel = LandingViewModel(storage).apply { init(controls) }

        viewModel.onSignInClicked()

        val deadline = System.currentTimeMillis() + 10_000
        while (nav.currentDestination?.hasRoute(AuthDestination.Landing::class) == true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(nav.currentDestination!!.hasRoute(AuthDestination.Authentication::class))
    }
}
