/*
 * Collects account rows from a flow and, for each emitted row, starts two requests using the
 * document view model's scope. The first is launchDocumentRequest with the row id and the fixed
 * document id and title. The second sends an InboxDocumentReadRequest through the view model's
 * service request handler. The document id and title are fixed at construction, so only the row id
 * changes between emissions.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.document;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.normal.inbox.InboxDocumentReadRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.FlowCollector;

public final class InboxDocumentRowCollector implements FlowCollector {
    public final InboxDocumentViewModel viewModel;
    public final String documentId;
    public final String documentTitle;

    public InboxDocumentRowCollector(InboxDocumentViewModel inboxDocumentViewModel, String str, String str2) {
        this.viewModel = inboxDocumentViewModel;
        this.documentId = str;
        this.documentTitle = str2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast assumes the flow emits AccountsResponse.Row values; any other type throws
        // ClassCastException.
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        String str = row.rowId;
        InboxDocumentViewModel inboxDocumentViewModel = this.viewModel;
        inboxDocumentViewModel.getClass();
        // Load the document, then mark it as read
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(inboxDocumentViewModel);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        InboxDocumentFormsKt.launchDocumentRequest(inboxDocumentViewModel, str, this.documentId, this.documentTitle, scope);
        // getViewModelScope returns the view model's single cached scope, so both requests receive
        // the same scope, which is cancelled when the view model is cleared.
        CloseableCoroutineScope readScope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(inboxDocumentViewModel);
        String str2 = this.documentId;
        String str3 = row.rowId;
        // Built from this emission's row id, the fixed document id, and true.
        InboxDocumentReadRequest inboxDocumentReadRequest = new InboxDocumentReadRequest(str3, str2, true);
        // A new handler, tied to the read scope, is created for each emitted row.
        NetworkRequestExceptionHandler inboxDocumentViewModel$updateReadStatus$$inlined$networkRequest$1 = new NetworkRequestExceptionHandler(readScope);
        ServiceRequestHandler serviceRequestHandler = inboxDocumentViewModel.getServiceRequestHandler();
        InboxDocumentFormsKt.launchReadStatusRequest(serviceRequestHandler, inboxDocumentReadRequest, inboxDocumentViewModel$updateReadStatus$$inlined$networkRequest$1, readScope);
        // emit neither suspends nor uses the continuation; it returns Unit as soon as both calls
        // return.
        return Unit.INSTANCE;
    }
}
