package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.state.NetworkDataState

/** Runs action with the data of a Success and hands the state on. */
internal inline fun <T> NetworkDataState<T>.onSuccess(action: (T) -> Unit): NetworkDataState<T> {
    if (this is NetworkDataState.Success) action(data)
    return this
}

/** Runs action with the service error of an Error (an empty one when none came back). */
internal inline fun <T> NetworkDataState<T>.onError(action: (BoleroServiceError) -> Unit): NetworkDataState<T> {
    if (this is NetworkDataState.Error) action(error ?: BoleroServiceError())
    return this
}
