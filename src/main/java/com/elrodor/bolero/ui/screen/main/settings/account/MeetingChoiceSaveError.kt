/*
 * On a failed meeting-choice save, finishes the request with the given state, then turns the error
 * into a user message and shows it.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState

internal fun AccountViewModel.handleMeetingChoiceError(error: BoleroServiceError?, result: NetworkDataState<SignResponse>) {
    // The request is finished before the message is shown.
    finishRequest(result)
    val message = error.toBoleroMessage(controls.resources)
    controls.messageController.show(message)
}
