package com.elrodor.bolero.ui.screen.auth.users.pincode.blocked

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
import android.provider.Settings
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import com.elrodor.bolero.util.SerializerUtil
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.analytics.DynatraceProvider
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.component.common.dialog.loader.BoleroLoadingController
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.navigation.InAppSupportNavigationController
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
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

/** Back from the blocked-PIN screen: with users still stored on the device, it returns to the user overview. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BlockedUserViewModelTest {

    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun backWithStoredUsersGoesToUserOverview() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(app).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ScreenNavigator())
        }
        nav.graph = nav.createGraph(AuthDestination.RootProtection::class) {
            val screens = provider.getNavigator(ScreenNavigator::class.java)
            for (route in listOf(AuthDestination.RootProtection::class, AuthDestination.Landing::class, AuthDestination.Users::class)) {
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
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val storage = DeviceUserStorage(SecureStorageProvider(app, FingerprintProvider(app)), SerializerUtil.json)
        runBlocking { storage.store(DeviceUser("jvermeulen", userName = "Jan")) }
        val viewModel = BlockedUserViewModel(storage).apply { this.controls = controls }

        viewModel.navigateBack()

        val deadline = System.currentTimeMillis() + 10_000
        while (nav.currentDestination?.hasRoute(AuthDestination.RootProtection::class) == true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(nav.currentDestination!!.hasRoute(AuthDestination.Users::class))
    }
}
