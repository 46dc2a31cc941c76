package com.elrodor.bolero.ui.screen.main.alert;

import com.elrodor.bolero.data.model.requests.streaming.hotspot.HotspotSummaryRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

/**
 * Opens a hotspot summary stream for each emitted account row. Every emitted value must be an
 * AccountsResponse.Row, or the cast throws.
 */
public final class AlertSummaryCollector implements FlowCollector {
    public final String accountFilter;
    public final CoroutineScope scope;
    public final CreateAlertViewModel viewModel;

    public AlertSummaryCollector(CoroutineScope scope2, String accountFilter2, CreateAlertViewModel createAlertViewModel) {
        this.scope = scope2;
        this.accountFilter = accountFilter2;
        this.viewModel = createAlertViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Here the filter comes before the row id, the reverse of AlertFormRequest.
        HotspotSummaryRequest streamingRequest = new HotspotSummaryRequest(this.accountFilter, ((AccountsResponse.Row) obj).rowId);
        CreateAlertViewModel createAlertViewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = createAlertViewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope coroutineScope = this.scope;
        // One exception handler instance serves both launches below.
        // This job must be started first, because the second launch and its completion handler
        // both take its reference.
        // The streaming job gets a completion handler bound to the first job, the handler and the request
        AlertFormsKt.launchSummaryStream(serviceRequestHandler, streamingRequest, coroutineScope, createAlertViewModel);
        // emit returns without waiting for either job, so every emitted row opens another stream.
        return Unit.INSTANCE;
    }
}
