package com.elrodor.bolero.ui.screen.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Callbacks of the main screen; [type] selects which one runs on [target].
 */
class MainCallbackHandler(val type: Int, val target: Any?) : Function0<Unit> {

    override fun invoke() {
        // Types 0, 1 and 2 run the same action. Any other type needs a
        // MainActivityAutoLogoutNavigator as target.
        when(type) {
            0 -> {
                val mainViewModel = target as MainViewModel
                // Launched in the view model's scope, so the callback returns without waiting for
                // onNudgeHandled.
                mainViewModel.viewModelScope.launch { mainViewModel.onNudgeHandled() }
            }
            1 -> {
                val mainViewModel = target as MainViewModel
                mainViewModel.viewModelScope.launch { mainViewModel.onNudgeHandled() }
            }
            2 -> {
                val mainViewModel = target as MainViewModel
                mainViewModel.viewModelScope.launch { mainViewModel.onNudgeHandled() }
            }
            else -> {
                val autoLogoutNavigator = target as MainActivityAutoLogoutNavigator
                autoLogoutNavigator.isDialogShown = true
            }
        }
    }
}
