/*
 * Ends a successful submit: it dismisses the loading dialog, pops the back stack, shows a
 * confirmation message, and then runs the optional callback.
 */
package com.elrodor.bolero.ui.screen.main.contact

import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.BoleroMessage

internal suspend fun ContactMessageViewModel.showSubmitSuccess(onMessageSentConfirmation: (() -> Unit)?) {
    controls.loadingController.dismissDialog()
    controls.navController.popBackStack()
    controls.messageController.show(
        BoleroMessage.Success(
            description = controls.resources.getString(R.string.contact_message_sent_confirmation),
        )
    )
    // Runs only after navigation and the message, and only when a callback was passed.
    onMessageSentConfirmation?.invoke()
}
