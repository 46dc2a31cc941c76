/*
 * Requests IPO detail for one fixed IPO id under each emitted account row. The collector holds no
 * scope of its own, so emit reads the scope from the provider each time. emit then builds a
 * DetailExceptionHandler and a DetailRequestTask from the same provider, IPO id and callback. It
 * launches the task's run on that scope without waiting.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.normal.ipo.IpoDetailRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.internal.ContextScope;

public final class IpoDetailCollector implements FlowCollector {
    public final IpoProvider provider;
    public final String ipoId;
    public final Function2 callback;

    public IpoDetailCollector(IpoProvider ipoProvider, String ipoId, Function2 callback) {
        this.provider = ipoProvider;
        this.ipoId = ipoId;
        this.callback = callback;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // Read on every emission, so the scope the provider holds at that moment is the one used.
        CoroutineScope scope = this.provider.scope;
        IpoDetailRequest ipoDetailRequest = new IpoDetailRequest(row.rowId, this.ipoId);
        DetailExceptionHandler exceptionHandler = new DetailExceptionHandler(CoroutineExceptionHandler.Key, scope, this.provider, this.ipoId, this.callback);
        // The task is created inside the coroutine, so nothing runs until launch schedules it.
        BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> new DetailRequestTask(this.provider.serviceRequestHandler, ipoDetailRequest, exceptionHandler, scope, this.provider, this.ipoId, this.callback).run(c));
        return Unit.INSTANCE;
    }
}
