package com.elrodor.bolero.ui.screen.main

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.provider.autologout.AutoLogoutManager
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import kotlinx.coroutines.launch

/**
 * Bridge that AutoLogoutManager calls for a logout; the dialog fields hold its warning and
 * logout dialogs.
 */
class MainActivityAutoLogoutNavigator(val activity: MainActivity) : AutoLogoutManager.Navigator {
    var extendDialog: BoleroComposeDialog? = null
    val extendDialogState = mutableStateOf<String?>(null)
    var logoutDialog: BoleroComposeDialog? = null
    val logoutDialogState = mutableStateOf<String?>(null)
    var isDialogShown = false
    val activeState = mutableStateOf(true)

    // Resets the local inactivity timers and also extends the session held by the view model.
    fun extendUserSession() {
        activity.autoLogoutManager.onUserInteraction()
        activity.viewModel.viewModelScope.launch { extendUserSession(activity.viewModel) }
    }

    override fun logout() {
        activity.viewModel.logout()
    }
}
