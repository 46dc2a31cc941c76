/*
 * Logs a failed Koerst team request and moves the view model into an error state with no error
 * details. The state change is launched on the given scope rather than applied inline.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team

import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class FetchInfoExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val model: KoerstTeamViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            Timber.d(exception, "NetworkRequest failed")
            // The state write runs in a new coroutine, so it has not happened yet when
            // handleException returns.
            scope.launch {
                model.setState(NetworkDataState.Error(null))
            }
        }
    }
