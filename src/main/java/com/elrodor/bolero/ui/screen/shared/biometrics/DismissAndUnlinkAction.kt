/*
 * Dismisses the dialog, then starts the biometric unlink in a coroutine on the view-model's scope.
 */
package com.elrodor.bolero.ui.screen.shared.biometrics

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import kotlinx.coroutines.launch

public class DismissAndUnlinkAction(
    private val dialog: BoleroComposeDialog,
    private val viewModel: BiometricsViewModel,
) : Function0<Unit> {
    override fun invoke(): Unit {
        dialog.dismiss()
        viewModel.viewModelScope.launch {
            // The launched coroutine's own scope is passed on, so the request is launched as its
            // child.
            viewModel.unlinkUser(this)
        }
    }
}
