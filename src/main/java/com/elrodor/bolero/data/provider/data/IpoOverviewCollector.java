/*
 * Launches an IPO overview request for each emitted account row. emit turns the row id into an
 * IpoOverviewRequest and builds an OverviewExceptionHandler over the scope and provider. It then
 * launches an OverviewRequestTask that uses the provider's serviceRequestHandler. emit does not
 * wait, so later rows can start requests while earlier ones are still running.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.normal.ipo.IpoOverviewRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class IpoOverviewCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final IpoProvider provider;

    public IpoOverviewCollector(CoroutineScope coroutineScope, IpoProvider ipoProvider) {
        this.scope = coroutineScope;
        this.provider = ipoProvider;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        IpoOverviewRequest ipoOverviewRequest = new IpoOverviewRequest(row.rowId);
        CoroutineScope coroutineScope = this.scope;
        IpoProvider ipoProvider = this.provider;
        // A fresh handler is made for each row; it receives the scope and provider but not the
        // request.
        OverviewExceptionHandler exceptionHandler = new OverviewExceptionHandler(CoroutineExceptionHandler.Key, coroutineScope, ipoProvider);
        BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> new OverviewRequestTask(ipoProvider.serviceRequestHandler, ipoOverviewRequest, exceptionHandler, coroutineScope, ipoProvider).run(c));
        return Unit.INSTANCE;
    }
}
