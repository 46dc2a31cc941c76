package com.elrodor.bolero.data.state

import com.elrodor.bolero.data.model.error.BoleroServiceError

/**
 * Covariant T lets Loading, typed with Nothing, stand for any NetworkDataState<T>.
 */
sealed class NetworkDataState<out T> {
    data object Loading : NetworkDataState<Nothing>()
    data class Success<T>(val data: T) : NetworkDataState<T>()
    data class Error<T>(val error: BoleroServiceError?) : NetworkDataState<T>()
}
