/*
 * Ends a meeting-choice save by passing its result state to finishRequest, the same step the error
 * and success paths take.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState

internal fun AccountViewModel.completeMeetingChoiceSave(result: NetworkDataState<SignResponse>) {
    finishRequest(result)
}
