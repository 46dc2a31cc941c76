/*
 * Wraps each streamed result as either decoded data or an error that may be null.
 */
package com.elrodor.bolero.data.network.request.streaming

import com.elrodor.bolero.data.model.error.BoleroServiceError

sealed class StreamingResponse<T> {

    data class Success<T>(
        val data: T
    ) : StreamingResponse<T>()

    data class Error<T>(
        val error: BoleroServiceError?
    ) : StreamingResponse<T>()
}
