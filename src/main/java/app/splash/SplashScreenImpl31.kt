/*
 * Installs a splash screen for an Activity by applying its theme and watching the decor view's
 * hierarchy, and keeps the splash on screen through a pre-draw listener. The class extends
 * HiltViewModelFactoryArgs and uses its activity, applyTheme and onPreDraw members; both overrides
 * cast activity to Activity.
 */
package app.splash

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.splashscreen.`SplashScreen$Impl31$hierarchyListener$1`
import androidx.core.splashscreen.`SplashScreen$Impl31$setKeepOnScreenCondition$1`
import app.dispatch.HiltViewModelFactoryArgs
import com.elrodor.bolero.ui.screen.auth.SplashScreenCallback

class SplashScreenImpl31(activity: Activity) : HiltViewModelFactoryArgs(activity) {

    val hierarchyListener: `SplashScreen$Impl31$hierarchyListener$1` =
        `SplashScreen$Impl31$hierarchyListener$1`(this, activity)
    var keepOnScreenListener: `SplashScreen$Impl31$setKeepOnScreenCondition$1`? = null

    override fun install() {
        val activity = activity as Activity
        applyTheme(activity.theme, TypedValue())
        val root = activity.window.decorView as ViewGroup
        root.setOnHierarchyChangeListener(hierarchyListener)
    }

    /**
     * Stores the callback first, then swaps pre-draw listeners on the content view. An earlier
     * listener is removed only while its observer is still alive, so repeated calls on a live
     * observer do not stack listeners.
     */
    override fun setKeepOnScreenCondition(onPreDrawCallback: SplashScreenCallback) {
        onPreDraw = onPreDrawCallback
        val activity = activity as Activity
        val view = activity.findViewById<View>(android.R.id.content)
        val observer = view.viewTreeObserver
        keepOnScreenListener?.let { listener ->
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(listener)
            }
        }
        val newListener = `SplashScreen$Impl31$setKeepOnScreenCondition$1`(this, view)
        keepOnScreenListener = newListener
        observer.addOnPreDrawListener(newListener)
    }
}
