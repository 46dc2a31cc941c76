/*
 * For each emitted account row, cancels the request job kept from the previous emit and launches
 * two coroutines in the given scope. One is a StreamingTimeoutJob for the provider; the other is a
 * StreamingRequestJob that streams private service announcements for the row and is given the
 * timeout job. Both share a StreamingExceptionHandler built for that emit. Only the request job is
 * kept in previousJob, and when it completes for any reason, StreamingNetworkRequestOnCancel runs
 * with the timeout job, handler and request.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.streaming.alerts.PrivateServiceAnnouncementsRequest;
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

/** Starts a streaming private service announcements request for each emitted account row */
public final class AnnouncementsCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final AnnouncementsProvider provider;
    private Job previousJob;

    public AnnouncementsCollector(CoroutineScope scope, AnnouncementsProvider provider) {
        super();
        this.scope = scope;
        this.provider = provider;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) o;
        // The previous account's stream and timeout stop, so they can't overwrite this one's state.
        if (this.previousJob != null) this.previousJob.cancel((CancellationException) null);
        PrivateServiceAnnouncementsRequest request = new PrivateServiceAnnouncementsRequest(row.rowId);
        ServiceRequestHandler serviceRequestHandler = this.provider.serviceRequestHandler;
        StreamingExceptionHandler exceptionHandler = new StreamingExceptionHandler(CoroutineExceptionHandler.Key, this.scope, this.provider);
        // Launched first because the request job needs this Job as an argument.
        Job likeJob = BuildersKt.launch(this.scope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> new StreamingTimeoutJob(this.provider).invoke(c));
        Job transmitJob = BuildersKt.launch(this.scope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> new StreamingRequestJob(serviceRequestHandler, request, likeJob, this.provider).invoke(c));
        transmitJob.invokeOnCompletion(new StreamingNetworkRequestOnCancel(likeJob, serviceRequestHandler, request));
        // Stored only after the completion callback is attached, so the next emit cancels a job
        // whose cleanup is already registered.
        this.previousJob = transmitJob;
        return Unit.INSTANCE;
    }
}
