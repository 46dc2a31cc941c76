/*
 * Handles a failed save by first passing the sign result to the shared save-result handler, then
 * showing a message built from the service error, which may be null.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState

internal suspend fun AccountViewModel.onSaveError(e: BoleroServiceError?, result: NetworkDataState<SignResponse>) {
    handleSaveResult(result)
    controls.messageController.show(e.toBoleroMessage(controls.resources))
}
