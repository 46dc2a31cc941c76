/*
 * Collects an upstream-based operator through the subclass's flowCollect and avoids a channel
 * where it can. collect takes a direct or undispatched path only when capacity is OPTIONAL_CHANNEL
 * and the merged context keeps the collector's interceptor. Otherwise the inherited channel-based
 * collect runs and reaches collectTo, which feeds flowCollect into a SendingCollector over the
 * producer scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

public abstract class ChannelFlowOperator<S, T>(
    @JvmField public val upstream: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Fast paths only when no channel is required
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            // Merging once here lets both fast-path tests compare against the same result.
            val newContext = collectContext.newCoroutineContext(context) // compute resulting context once
            if (newContext == collectContext) { // fast path #1: same context, collect directly
                return flowCollect(collector)
            }
            // fast path #2: equal interceptors, collect undispatched in the new context
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                // Equal interceptors mean no dispatch is needed, so the block starts in newContext
                // at once, with the collector wrapped using collectContext.
                return withContextUndispatched(newContext, block = { flowCollect(it) }, value = collector.withUndispatchedContextCollector(collectContext))
        }
        // slow path
        super.collect(collector)
    }

    /**
     * The actual implementation in subclasses.
     */
    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)

    protected override suspend fun collectTo(scope: ProducerScope<T>) {
        flowCollect(SendingCollector(scope))
    }

    /**
     * Prints the upstream, an arrow, then the inherited description.
     */
    override fun toString(): String = "$upstream -> ${super.toString()}"
}
