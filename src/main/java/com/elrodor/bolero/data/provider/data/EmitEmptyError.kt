/*
 * Passes the given dispatcher a single Error state whose error is null.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.state.NetworkDataState

internal suspend fun emitEmptyError(stateDispatcher: suspend ((NetworkDataState<*>) -> Unit)) {
    stateDispatcher(NetworkDataState.Error<Any>(null))
}
