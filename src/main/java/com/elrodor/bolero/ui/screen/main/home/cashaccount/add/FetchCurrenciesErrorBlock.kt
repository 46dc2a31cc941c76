/*
 * Publishes a failed fetch as NetworkDataState.Error on the model; a null error comes from the
 * exception handler's catch-all path.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.state.NetworkDataState

class FetchCurrenciesErrorBlock(
    private val model: AddCashAccountViewModel
) {
    suspend operator fun invoke(error: BoleroServiceError?) {
        model.updateState(NetworkDataState.Error(error))
    }
}
