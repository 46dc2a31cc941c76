/*
 * Turns each emitted account row into an inbox-page request for the view model's current page and
 * launches it with an exception handler bound to the view model. Unlike the other collectors here,
 * both the handler and the request use the scope passed in as launchScope, which this collector
 * never cancels, so every further emitted row starts another request.
 */
package com.elrodor.bolero.ui.screen.main.communication;

import com.elrodor.bolero.data.model.requests.normal.inbox.InboxRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadInboxCollector implements FlowCollector {
    public final CoroutineScope launchScope;
    public final CommunicationViewModel viewModel;

    public LoadInboxCollector(CoroutineScope launchScope, CommunicationViewModel viewModel) {
        this.launchScope = launchScope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        // The page number is read at emission time, so a page change made before the next row
        // arrives is picked up.
        InboxRequest inboxRequest = new InboxRequest(row.rowId, this.viewModel.getInboxState().currentPage, 20);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CommunicationViewModel$loadInbox$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new CommunicationViewModel$loadInbox$1$1$emit$$inlined$networkRequest$1(key, this.launchScope, this.viewModel);
        CoroutineScope coroutineScope = this.launchScope;
        BuildersKt.launch$default(coroutineScope, exceptionHandler, null, new CommunicationViewModel$loadInbox$1$1$emit$$inlined$networkRequest$2(this.viewModel.serviceRequestHandler, inboxRequest, exceptionHandler, coroutineScope, (Continuation) null, this.viewModel), 2, null);
        return Unit.INSTANCE;
    }
}
