/*
 * Deletes one inbox document for whichever account row is emitted: each emission builds a delete
 * request from that row's id and the stored document id, then launches it in the view model's
 * scope. The exception handler and the request block both receive the view model and the
 * onComplete callback; nothing in this class invokes onComplete itself. emit returns as soon as
 * the request is launched.
 */
package com.elrodor.bolero.ui.screen.main.communication;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.normal.inbox.InboxDocumentDeleteRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.FlowCollector;

public final class RemoveInboxDocumentCollector implements FlowCollector {
    public final String documentId;
    public final Function0 onComplete;
    public final CommunicationViewModel viewModel;

    public RemoveInboxDocumentCollector(CommunicationViewModel viewModel, String documentId, Function0 onComplete) {
        this.viewModel = viewModel;
        this.documentId = documentId;
        this.onComplete = onComplete;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        CommunicationViewModel viewModel = this.viewModel;
        // The view model's scope is used rather than the collector's, so the request is tied to
        // the view model's lifetime, not to the collection.
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(viewModel);
        InboxDocumentDeleteRequest inboxDocumentDeleteRequest = new InboxDocumentDeleteRequest(row.rowId, this.documentId);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CommunicationViewModel$removeInboxDocument$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new CommunicationViewModel$removeInboxDocument$1$1$emit$$inlined$networkRequest$1(key, scope, viewModel, this.onComplete);
        BuildersKt.launch$default(scope, exceptionHandler, null, new CommunicationViewModel$removeInboxDocument$1$1$emit$$inlined$networkRequest$2(viewModel.serviceRequestHandler, inboxDocumentDeleteRequest, exceptionHandler, scope, (Continuation) null, viewModel, this.onComplete), 2, null);
        return Unit.INSTANCE;
    }
}
