/*
 * Routes a save result: errors go to handleSaveError and a success goes to navigateAfterSign;
 * every other state is left to processWithDefaults.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal suspend fun handleSaveState(state: NetworkDataState<SignResponse>, controller: EditContactAddressViewModel) {
    state.processWithDefaults(
        onError = { error ->
            handleSaveError(error, controller)
        },
        onSuccess = { response ->
            navigateAfterSign(response, controller)
        }
    )
}
