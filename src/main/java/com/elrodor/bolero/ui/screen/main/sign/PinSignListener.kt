/*
 * Returns a callback that finds the view model's PIN method and signs with the entered PIN on the
 * IO dispatcher within the view model scope.
 */
package com.elrodor.bolero.ui.screen.main.sign

import androidx.lifecycle.viewModelScope

import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun PinSignListener(viewModel: SignViewModel): (String) -> Unit = { pin ->
    val pinEntry = viewModel.methods.first { it.toAuthorizationMethod() == AuthorizationMethod.PIN }
    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.sign(pinEntry, pin) }
}
