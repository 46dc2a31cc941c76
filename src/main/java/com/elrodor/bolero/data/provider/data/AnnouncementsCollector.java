package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.streaming.alerts.PrivateServiceAnnouncementsRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.RequestExtKt$streamingNetworkRequest$1;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.u_2;

/** Starts a streaming private service announcements request for each emitted account row */
public final class AnnouncementsCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final AnnouncementsProvider provider;

    public AnnouncementsCollector(CoroutineScope scope, AnnouncementsProvider provider) {
        super();
        this.scope = scope;
        this.provider = provider;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // Each emitted value must be an AccountsResponse.Row; every row starts its own
        // announcements request keyed by rowId.
        AccountsResponse.Row row = (AccountsResponse.Row) o;
        PrivateServiceAnnouncementsRequest request = new PrivateServiceAnnouncementsRequest(row.rowId);
        ServiceRequestHandler serviceRequestHandler = this.provider.serviceRequestHandler;
        AnnouncementsProvider$request$1$1$emit$$inlined$streamingNetworkRequest$default$1 exceptionHandler = new AnnouncementsProvider$request$1$1$emit$$inlined$streamingNetworkRequest$default$1(CoroutineExceptionHandler.Key, this.scope, this.provider);
        // likeJob must exist before the request block is built, since that block and the
        // completion callback both receive it.
        u_2 likeJob = BuildersKt.b(this.scope, exceptionHandler, null, new AnnouncementsProvider$request$1$1$emit$$inlined$streamingNetworkRequest$default$2(this.provider, null), 2);
        u_2 transmitJob = BuildersKt.b(this.scope, exceptionHandler, null, new AnnouncementsProvider$request$1$1$emit$$inlined$streamingNetworkRequest$default$3(serviceRequestHandler, request, likeJob, null, this.provider), 2);
        // The callback gets likeJob, the handler and the same request, so it can refer to exactly
        // this row's request.
        transmitJob.m(new RequestExtKt$streamingNetworkRequest$1(likeJob, serviceRequestHandler, request));
        // Unit is returned directly, never the suspension marker, so emit does not wait on either
        // job.
        return Unit.INSTANCE;
    }
}
