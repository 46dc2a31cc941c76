/*
 * Shows the error text passed at launch as an error message through the shared message controller;
 * a null error shows nothing.
 */
package com.elrodor.bolero.ui.screen.auth

import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlin.jvm.internal.Ref

internal class AuthErrorAction(
    private val error: CharSequence?,
    private val controlsRef: Ref.ObjectRef<ScreenControls>,
) {

    suspend fun run() {
        if (error != null) {
            controlsRef.element.messageController.show(BoleroMessage.Error(error))
        }
    }
}
