/*
 * Wires an AuthNavigator and the current ScreenControls into the view model, then starts its
 * initialization in viewModelScope, at most once per view model.
 */
package com.elrodor.bolero.ui.screen.auth

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class AuthInitAction(
    private val activity: AuthActivity,
    private val controlsRef: Ref.ObjectRef<ScreenControls>,
    private val destination: AuthDestination?,
    private val permissionRequester: ActivityResultLauncher<String>,
) {

    suspend fun run() {
        val viewModel = activity.getViewModel()
        val controls = controlsRef.element
        val appContext = activity.applicationContext
        val assets = activity.assets
        val intent = activity.intent
        val navigator = AuthNavigator(controlsRef, activity, permissionRequester)
        // A recreated activity gets the same view model from viewModels(), so this guard keeps it
        // from replacing the navigator or running initAuthViewModel a second time.
        if (!viewModel.hasNavigator) {
            viewModel.navigator = navigator
            viewModel.controls = controls
            // Launched in viewModelScope rather than a composition scope, so initialization keeps
            // running while the view model lives.
            viewModel.viewModelScope.launch {
                initAuthViewModel(viewModel, intent, destination, appContext, assets, navigator, this)
            }
        }
    }
}
