package com.elrodor.bolero.data.state

/**
 * The state while a result is still being fetched or written (Loading), else null. Screens that
 * save through the same state show their busy button with it.
 */
public fun <T> NetworkDataState<T>.asSaving(): NetworkDataState.Loading? =
    this as? NetworkDataState.Loading
