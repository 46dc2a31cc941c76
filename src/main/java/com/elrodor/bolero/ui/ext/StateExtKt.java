/*
 * Collects a flow by wrapping the given collector in a WatchlistEmitter bound to the scope, and
 * passes the continuation through so collection can suspend.
 */
package com.elrodor.bolero.ui.ext;

import app.lambdas2.WatchlistEmitter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public abstract class StateExtKt {
    public static final Object collectFlow(Flow flow, CoroutineScope scope, FlowCollector collector, Continuation continuation) {
        Object result = flow.collect(new WatchlistEmitter(scope, 0, collector), continuation);
        // The suspension marker is handed back untouched so the caller suspends, and any other
        // completion is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
