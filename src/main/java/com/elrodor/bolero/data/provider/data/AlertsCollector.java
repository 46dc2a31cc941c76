/*
 * For each emitted account row, cancels the alerts stream and timeout started for the previous
 * row, then starts both again for the new row in the given scope. The provider launches the
 * timeout job and runs collectAlerts, which receives that job, under a RequestExceptionHandler
 * created for each emit. The two Job fields keep the latest pair so the next emit can cancel them.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.streaming.alerts.AlertsRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

/** Starts a streaming alerts request for each emitted account row */
public final class AlertsCollector implements FlowCollector {
    public final AlertsProvider provider;
    public final CoroutineScope scope;
    private Job alertsJob;
    private Job timeoutJob;

    public AlertsCollector(CoroutineScope scope, AlertsProvider provider) {
        this.scope = scope;
        this.provider = provider;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) o;
        // Cancelling before launching leaves at most one stream per collector; on the first emit
        // both fields are null and nothing is cancelled.
        if (this.alertsJob != null) this.alertsJob.cancel((CancellationException) null);
        if (this.timeoutJob != null) this.timeoutJob.cancel((CancellationException) null);
        AlertsRequest alertsRequest = new AlertsRequest(row.rowId);
        ServiceRequestHandler serviceRequestHandler = this.provider.serviceRequestHandler;
        AlertsProvider.RequestExceptionHandler exceptionHandler = this.provider.new RequestExceptionHandler(this.scope);
        Job collectJob = this.provider.launchTimeout(this.scope);
        this.timeoutJob = collectJob;
        this.alertsJob = BuildersKt.launch(this.scope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> this.provider.collectAlerts(serviceRequestHandler, alertsRequest, collectJob, c));
        // Runs when the stream job ends for any reason, whether normal, failed or cancelled, and
        // runs at once if the job has already ended.
        this.alertsJob.invokeOnCompletion(new StreamingNetworkRequestOnCancel(collectJob, serviceRequestHandler, alertsRequest));
        return Unit.INSTANCE;
    }
}
