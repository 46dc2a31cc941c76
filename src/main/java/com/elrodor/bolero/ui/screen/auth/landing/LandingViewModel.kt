/*
 * Decides where sign-in leads from the landing screen: it reads the stored cookies once and
 * navigates either to the cookie statement or to authentication. init must be called with the
 * screen controls before onSignInClicked, because controls is lateinit and is used for the
 * navigation.
 */
package com.elrodor.bolero.ui.screen.auth.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class LandingViewModel @Inject constructor(
  private val globalStorage: GlobalStorage,
) : ViewModel() {
  lateinit var controls: ScreenControls

  fun init(controls: ScreenControls) {
    this.controls = controls
  }

  fun onSignInClicked() {
    viewModelScope.launch {
      // Each click launches its own collection, and cancelling that coroutine after the first
      // value stops later cookie changes from navigating again.
      globalStorage.cookiesFlow.collectLatest { cookies ->
        // Without stored cookies the cookie statement has to be shown first
        if (cookies.isEmpty()) {
          controls.navController.navigate(SharedDestination.CookieStatement(true))
        } else {
          controls.navController.navigate(AuthDestination.Authentication)
        }
        // Only the first emission is handled
        this@launch.cancel()
      }
    }
  }
}
