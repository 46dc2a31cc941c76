/*
 * For each emitted account row, cancels the job group from the previous emit and launches a
 * timeout coroutine and a streaming balances request for the row. Both run as children of a fresh
 * SupervisorJob under the scope's Job. Because the supervisor is kept in previousJob, one cancel
 * stops both coroutines of a row together. When the request job ends for any reason,
 * StreamingNetworkRequestOnCancel runs with the timeout job, handler and request.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.streaming.cashaccount.CashAccountBalancesRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import java.util.concurrent.CancellationException;

/** Starts a streaming cash account balances request for each emitted account row */
public final class CashAccountBalancesCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final CashAccountProvider provider;
    private Job previousJob;

    public CashAccountBalancesCollector(CoroutineScope scope, CashAccountProvider provider) {
        super();
        this.scope = scope;
        this.provider = provider;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) o;
        // The previous account's stream and timeout stop, so they can't overwrite this one's state.
        if (this.previousJob != null) this.previousJob.cancel((CancellationException) null);
        CashAccountBalancesRequest request = new CashAccountBalancesRequest(row.rowId);
        ServiceRequestHandler serviceRequestHandler = this.provider.serviceRequestHandler;
        CashAccountRequestExceptionHandler exceptionHandler = new CashAccountRequestExceptionHandler(this.scope, this.provider);
        // The scope's Job becomes the parent, or there is none if the context has no Job; as a
        // supervisor, it lets one child fail without cancelling the other.
        CompletableJob supervisor = SupervisorKt.SupervisorJob(this.scope.getCoroutineContext().get(Job.Key));
        // Passing this context to launch makes the supervisor the parent of each coroutine and
        // installs the exception handler for both.
        CoroutineContext context = supervisor.plus(exceptionHandler);
        Job likeJob = BuildersKt.launch(this.scope, context, CoroutineStart.DEFAULT, (s, c) -> this.provider.awaitTimeout(s, c));
        Job transmitJob = BuildersKt.launch(this.scope, context, CoroutineStart.DEFAULT, (s, c) -> this.provider.streamRequest(s, serviceRequestHandler, request, likeJob, c));
        // complete() lets the supervisor finish as soon as both children finish instead of staying
        // active; the children keep running.
        supervisor.complete();
        // The supervisor, not a single child, is stored so that the next cancel reaches both the
        // timeout and the stream.
        this.previousJob = supervisor;
        transmitJob.invokeOnCompletion(new StreamingNetworkRequestOnCancel(likeJob, serviceRequestHandler, request));
        return Unit.INSTANCE;
    }
}
