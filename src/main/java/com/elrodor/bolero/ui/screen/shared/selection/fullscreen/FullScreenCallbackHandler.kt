/*
 * One class fills three roles, and the constructor arguments decide which one runs. Called as a
 * function, it either writes collection item semantics or cancels an OkHttp call. As an OkHttp
 * Callback, it resumes a suspended coroutine with the call's outcome, and payload holds the
 * continuation.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Kinds 0 and 1 set the collection item info of [payload] within the list [target];
 * any other kind cancels the [Call] held in [target].
 */
class FullScreenCallbackHandler(
    private val target: Any,
    private val kind: Int,
    private val payload: Any?,
) : (Any?) -> Unit,
    Callback {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> {
                val receiver = value as SemanticsPropertyReceiver
                // indexOf compares with equals and returns -1 when payload is absent; with
                // duplicates the first match wins, so [a, b, a] gives a index 0.
                val collectionIndex = (target as List<Any?>).indexOf(payload)
                receiver[SemanticsProperties.CollectionItemInfo] = CollectionItemInfo(collectionIndex, 1, 0, 1)
            }

            else -> {
                try {
                    (target as Call).cancel()
                } catch ( unused: Throwable) {
                }
            }
        }
    }

    override fun onResponse(
        call: Call,
        response: Response
    ) {
        (payload as CancellableContinuation<Response>)
            .resume(response)
    }

    override fun onFailure(
        call: Call,
        e: IOException
    ) {
        // A cancelled call also reports a failure; returning here leaves the continuation
        // unresumed instead of resuming it with the IOException.
        if (call.isCanceled()) return
        (payload as CancellableContinuation<Response?>)
            .resumeWith(Result.failure(e))
    }
}
