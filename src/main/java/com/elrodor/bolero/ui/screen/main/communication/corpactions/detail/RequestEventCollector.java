/*
 * Loads corporate-action detail for each account row a flow emits, pairing the row id with the
 * request id fixed at construction. Each emission cancels the job held in the view model's
 * navigationJob, launches a new request on the view model scope and stores that job in the same
 * field, so the newest emission's request takes the place of the older one.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.normal.corpactions.CorporateActionDetailRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class RequestEventCollector implements FlowCollector {
    public final String requestId;
    public final CorporateActionDetailViewModel viewModel;

    public RequestEventCollector(CorporateActionDetailViewModel viewModel, String requestId) {
        this.viewModel = viewModel;
        this.requestId = requestId;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Only the row id of the emitted row is used, and a value that is not an
        // AccountsResponse.Row fails here.
        String rowId = ((AccountsResponse.Row) obj).rowId;
        CorporateActionDetailViewModel corporateActionDetailViewModel = this.viewModel;
        // Cancel the running request before a new one starts
        Job job = corporateActionDetailViewModel.navigationJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(corporateActionDetailViewModel);
        CorporateActionDetailRequest request = new CorporateActionDetailRequest(rowId, this.requestId);
        RequestEventExceptionHandler exceptionHandler = new RequestEventExceptionHandler(CoroutineExceptionHandler.Key, scope, corporateActionDetailViewModel);
        // Storing the new job in navigationJob is what lets the next emission cancel it; each
        // start builds a fresh RequestEventNetworkRequest.
        corporateActionDetailViewModel.navigationJob = BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> new RequestEventNetworkRequest(corporateActionDetailViewModel.getServiceRequestHandler(), request, exceptionHandler, scope, corporateActionDetailViewModel).invokeSuspend(c));
        return Unit.INSTANCE;
    }
}
