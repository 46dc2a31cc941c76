/*
 * Decides where to go when the card-blocked screen is left: the landing page when no device users
 * are stored, otherwise the user list.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.util.ext.navigateSafely

import kotlinx.coroutines.launch

/**
 * The user storage is used only to check whether any device users exist before navigating away.
 */
class CardReaderCardBlockedViewModel(
    private val userStorage: DeviceUserStorage
) : ViewModel() {

    /**
     * Assigned by the screen's LaunchedEffect, and required before navigateBack's coroutine
     * reaches the nav controller.
     */
    internal lateinit var controls: ScreenControls

    /**
     * Work runs in viewModelScope, so a pending lookup is cancelled if the view model is cleared.
     */
    fun navigateBack() {
        viewModelScope.launch {
            // With an empty user list this navigates to Landing. With one or more users it opens
            // Users(null, null), where both arguments are left null.
            when (userStorage.getUsers().isEmpty()) {
                true -> controls.navController.navigateSafely(AuthDestination.Landing)
                false -> controls.navController.navigateSafely(
                    AuthDestination.Users(null, null)
                )
            }
        }
    }
}
