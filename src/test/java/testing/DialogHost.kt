package testing

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeLoadingDialog_GeneratedInjector
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.reflect.typeOf
import org.robolectric.Robolectric

/**
 * The Hilt host the app's loading dialog (a Hilt fragment) needs when a screen shows it: an application and an
 * activity that hand it its (empty) fragment component, as the app's Hilt wiring does. Tests whose screens show the
 * loading dialog run with `@Config(application = DialogHostApplication::class)` and [signFlowWithDialogs].
 */
class DialogHostApplication : Application(), GeneratedComponentManager<Any> {
    private val component = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }

    override fun generatedComponent(): Any = component
}

class DialogHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    private class Injector : GeneratedComponent, FragmentComponent, BoleroComposeLoadingDialog_GeneratedInjector

    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = Injector()
        }
    }

    override fun generatedComponent(): Any = component
}

/**
 * As [AppHarness.signFlow], in a [DialogHostActivity] that is created but not started: the loading dialog is
 * attached (and injected) when a screen shows it, but its window, whose loader animates without end, is not drawn.
 */
fun AppHarness.signFlowWithDialogs(from: String): ScreenControls {
    val activity = Robolectric.buildActivity(DialogHostActivity::class.java).create().get()
    val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
    nav.graph = nav.createGraph(startDestination = from) {
        composable(from) {}
        composable<SharedDestination.Sign>(typeMap = mapOf(typeOf<AuthorizationType>() to NavType.EnumType(AuthorizationType::class.java))) {}
    }
    return controls(activity, nav)
}
