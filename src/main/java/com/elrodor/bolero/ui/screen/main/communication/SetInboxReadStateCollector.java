/*
 * Sends a read-state change for one inbox document each time an account row is emitted, combining
 * that row's id with the stored document id and flag. The request is launched in the view model's
 * scope with an exception handler; both it and the request block get the view model and
 * onComplete, which this class never calls directly. emit does not wait for the response.
 */
package com.elrodor.bolero.ui.screen.main.communication;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.normal.inbox.InboxDocumentReadRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.FlowCollector;

public final class SetInboxReadStateCollector implements FlowCollector {
    public final String documentId;
    public final Function0 onComplete;
    /**
     * Copied as-is into InboxDocumentReadRequest, so every emission sends the same value.
     */
    public final boolean read;
    public final CommunicationViewModel viewModel;

    public SetInboxReadStateCollector(CommunicationViewModel viewModel, String documentId, boolean read, Function0 onComplete) {
        this.viewModel = viewModel;
        this.documentId = documentId;
        this.read = read;
        this.onComplete = onComplete;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        CommunicationViewModel viewModel = this.viewModel;
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(viewModel);
        // A new request is built per emission, so each row gets its own request for the same
        // document.
        InboxDocumentReadRequest inboxDocumentReadRequest = new InboxDocumentReadRequest(row.rowId, this.documentId, this.read);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CommunicationViewModel$setInboxReadState$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new CommunicationViewModel$setInboxReadState$1$1$emit$$inlined$networkRequest$1(key, scope, viewModel, this.onComplete);
        BuildersKt.launch$default(scope, exceptionHandler, null, new CommunicationViewModel$setInboxReadState$1$1$emit$$inlined$networkRequest$2(viewModel.serviceRequestHandler, inboxDocumentReadRequest, exceptionHandler, scope, (Continuation) null, viewModel, this.onComplete), 2, null);
        return Unit.INSTANCE;
    }
}
