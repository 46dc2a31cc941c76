/*
 * Composes the whole auth screen from the activity. It remembers the message, loading, dialog,
 * navigation and support controllers and bundles them into one ScreenControls, which it publishes
 * through controlsRef. It then starts the error, init and destination listener actions as effects
 * that are handed the ref rather than the controls. The visible UI is the theme wrapped around
 * AuthMessageContent, which receives the same message controller, navigation controller and ref.
 */
package com.elrodor.bolero.ui.screen.auth

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.compose.rememberNavController
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.dialog.rememberBoleroDialogController
import com.elrodor.bolero.ui.component.common.dialog.loader.rememberBoleroLoadingController
import com.elrodor.bolero.ui.component.common.message.rememberBoleroMessageController
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyBottomAction
import com.elrodor.bolero.ui.navigation.rememberInAppSupportNavigationController
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.ext.rememberNotificationManagerCompat
import kotlin.jvm.internal.Ref

internal class AuthSetupContent(
    private val activity: AuthActivity,
    private val controlsRef: Ref.ObjectRef<ScreenControls>,
    private val title: CharSequence?,
    private val destination: AuthDestination?,
    private val launcher: ActivityResultLauncher<String>
) {
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    fun Content() {
        // The window size class is computed on every composition, but only the first value reaches
        // ScreenControls, because the remember below has no keys.
        val windowSizeClass = calculateWindowSizeClass(activity)
        val messageController = rememberBoleroMessageController()
        val notificationCompat = activity.rememberNotificationManagerCompat()
        val loadingController = rememberBoleroLoadingController(activity.supportFragmentManager)
        val dialogController = rememberBoleroDialogController(
            activity.supportFragmentManager,
            activity.analyticsProvider
        )
        val navController = rememberNavController()
        val inAppSupportNavigationController = rememberInAppSupportNavigationController(
            activity,
            navController
        )
        val boleroResources = rememberBoleroResources()
        // This is set before ScreenControls is built, since the controls take
        // activity.boleroResources rather than the local value.
        activity.boleroResources = boleroResources
        // On each resume, runs StickyBottomAction with kind 1 and the message controller.
        LifecycleEventEffect(
            Lifecycle.Event.ON_RESUME,
            onEvent = { StickyBottomAction(activity, 1, messageController)() }
        )
        // With no keys this block runs once per composition lifetime, so later changes to the
        // window size class or the activity's resources do not rebuild the controls.
        val controls = remember {
            ScreenControls(
                windowSizeClass,
                messageController,
                dialogController,
                notificationCompat,
                loadingController,
                navController,
                activity.analyticsProvider,
                activity.boleroResources,
                inAppSupportNavigationController
            )
        }
        // This assignment happens during composition, and LaunchedEffect blocks start only after
        // the composition is applied, so the actions below never see an empty ref.
        controlsRef.element = controls
        // The key is the remembered controls, so the error action starts once and is not restarted
        // on recomposition.
        LaunchedEffect(controls) {
            AuthErrorAction(
                title,
                controlsRef
            ).run()
        }
        // The effect restarts whenever the view model or the activity's intent differs on a later
        // composition, and the restart cancels the previous init run.
        LaunchedEffect(activity.getViewModel(), activity.intent) {
            AuthInitAction(
                activity,
                controlsRef,
                destination,
                launcher
            ).run()
        }
        // The remembered nav controller stays the same across recompositions, so the listener
        // action starts once.
        LaunchedEffect(navController) {
            AuthDestinationListenerAction(
                controlsRef,
                activity
            ).run()
        }
        BoleroTheme {
            AuthMessageContent(
                messageController,
                navController,
                controlsRef,
                activity
            )()
        }
    }
}
