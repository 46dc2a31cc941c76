/*
 * Suspend block that ignores its scope receiver and sets the dialog view model's state to an error
 * carrying no error value.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.dialog

import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineScope

class FetchInfoErrorLambda(
    private val viewModel: KoerstInfoDialogViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        viewModel.updateState(NetworkDataState.Error(null))
    }
}
