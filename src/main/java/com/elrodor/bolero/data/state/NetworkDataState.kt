package com.elrodor.bolero.data.state

import com.elrodor.bolero.data.model.error.BoleroServiceError

/**
 * Covariant T lets Loading, typed with Nothing, stand for any NetworkDataState<T>.
 */
sealed class NetworkDataState<out T> {
    data object Loading : NetworkDataState<Nothing>()
    data class Success<T>(
        @JvmField
        val data: T,
    ) : NetworkDataState<T>() {
        /** The data, for the Java callers that read it through a getter. */
        fun getData(): T = data
    }
    data class Error<T>(
        @JvmField
        val error: BoleroServiceError?,
    ) : NetworkDataState<T>() {
        /** The error, for the Java callers that read it through a getter. */
        fun getError(): BoleroServiceError? = error
    }
}
