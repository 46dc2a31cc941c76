/*
 * Decides where to go when leaving the blocked-user screen: inside viewModelScope it reads the
 * stored device users and navigates to the users list when any exist, otherwise to the landing
 * destination. The controls must be assigned before navigateBack runs.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode.blocked

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.util.ext.navigateSafely

class BlockedUserViewModel(
    private val userStorage: DeviceUserStorage
) : ViewModel() {

    lateinit var controls: ScreenControls

    fun navigateBack() {
        viewModelScope.launch {
            if (userStorage.getUsers().isNotEmpty())
                controls.navController.navigateSafely(AuthDestination.Users(null, null))
            else
                controls.navController.navigateSafely(AuthDestination.Landing)
        }
    }
}
