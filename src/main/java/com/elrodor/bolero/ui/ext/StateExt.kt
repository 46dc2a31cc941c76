@file:JvmName("StateExtKt")

package com.elrodor.bolero.ui.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the flow into [collector]. A null value is not forwarded: it cancels [scope] instead.
 * Returns once collection has finished.
 */
suspend fun <T : Any> Flow<T?>.collectFlow(scope: CoroutineScope, collector: FlowCollector<T>) {
    collect { value ->
        if (value == null) scope.cancel() else collector.emit(value)
    }
}

/**
 * The same collection, called with the flow as first argument.
 */
@JvmName("collectFlowOf")
suspend fun <T : Any> collectFlow(flow: Flow<T?>, scope: CoroutineScope, collector: FlowCollector<T>) =
    flow.collectFlow(scope, collector)
