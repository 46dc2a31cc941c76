/*
 * Completes a save by passing its sign result to the shared save-result handler with no further
 * steps.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState

internal suspend fun AccountViewModel.onSaveFinished(result: NetworkDataState<SignResponse>) {
    handleSaveResult(result)
}
