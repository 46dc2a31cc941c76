/*
 * Routes a register-request result through processWithDefaults: a service error is shown as a
 * message, and returned data opens the sign screen.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionRegisterResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

suspend fun CorporateActionDetailViewModel.handleSignResult(result: NetworkDataState<CorporateActionRegisterResponse>) {
    result.processWithDefaults({
        showSignError(it)
    }, { data ->
        openSignScreen(data)
    })

}
