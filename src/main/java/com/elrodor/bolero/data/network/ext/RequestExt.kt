/*
 * Turns an OkHttp RealCall's callback-based enqueue into a suspending call that returns the
 * Response or throws the IOException. Cancelling the coroutine triggers CallCancelHandler for this
 * call.
 */
package com.elrodor.bolero.data.network.ext

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import java.io.IOException

suspend fun RealCall.await(): Response {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(CallCancelHandler(this))
        val callback = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (continuation.isActive) {
                    // If the coroutine is cancelled after this resume but before the value is
                    // delivered, the response is closed so its body is not left open.
                    continuation.resume(response) { response.close() }
                } else {
                    // A response that arrives after cancellation has no receiver, so it is closed
                    // here.
                    response.close()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                if (continuation.isActive) {
                    continuation.resumeWithException(e)
                }
            }
        }
        enqueue(callback)
    }
}
