/*
 * Starts a one-shot request for a MiFID PDF each time a flow emits an account row, pairing the row
 * id with the collector's fixed request id. The same error handler object serves as the
 * coroutine's exception handler and as an argument of NetworkRequestRunner, and the language goes
 * to both. No job is kept, so a new emission does not cancel an earlier request.
 */
package com.elrodor.bolero.ui.screen.main.orders.mifid;

import com.elrodor.bolero.data.model.requests.normal.orders.OrderMifidPdfRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class MifidPdfCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final String requestId;
    public final MifidPdfViewModel viewModel;
    public final String language;

    public MifidPdfCollector(CoroutineScope scope, String requestId, MifidPdfViewModel viewModel, String language) {
        this.scope = scope;
        this.requestId = requestId;
        this.viewModel = viewModel;
        this.language = language;
    }

    // Requests the MiFID document for the emitted account row.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // The row id comes first, then the collector's request id. A new request is built for
        // every emission.
        OrderMifidPdfRequest request = new OrderMifidPdfRequest(row.rowId, this.requestId);
        ServiceRequestHandler requestHandler = this.viewModel.getServiceRequestHandler();
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope scope = this.scope;
        // Given the same scope, view model and language that the runner receives below.
        NetworkRequestErrorHandler coroutineExceptionHandler = new NetworkRequestErrorHandler(key, this.scope, this.viewModel, this.language);
        MifidPdfViewModel viewModel = this.viewModel;
        String language = this.language;
        // The returned Job is dropped, so this request ends only on its own or when the
        // constructor's scope is cancelled.
        BuildersKt.launch(scope, coroutineExceptionHandler, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> new NetworkRequestRunner(requestHandler, request, coroutineExceptionHandler, scope, viewModel, language).execute(c));
        return Unit.INSTANCE;
    }
}
