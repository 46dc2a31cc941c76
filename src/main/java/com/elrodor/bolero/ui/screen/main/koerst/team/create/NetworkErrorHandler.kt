/*
 * A reusable CoroutineExceptionHandler that logs an exception and launches NetworkFailureAction in
 * the given scope, the same steps as the handler onConfirm builds inline.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class NetworkErrorHandler(
    private val scope: CoroutineScope,
    private val viewModel: CreateKoerstTeamViewModel,
) : CoroutineExceptionHandler by CoroutineExceptionHandler({ _, exception ->
    Timber.d(exception, "NetworkRequest failed")
    scope.launch {
        NetworkFailureAction(
            viewModel = viewModel
        ).run()
    }
})
