/*
 * For each emitted account row, launches up to two independent requests on the shared scope. One
 * is an inbox fetch and the other a corporate-actions fetch, and a constructor flag switches each
 * one on. Both coroutines use the provider's single exceptionHandler rather than a fresh one. emit
 * waits for neither, so the fetches run alongside each other and alongside later emissions.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatusGroup;
import com.elrodor.bolero.data.model.requests.normal.corpactions.CorporateActionRequest;
import com.elrodor.bolero.data.model.requests.normal.inbox.InboxRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class CommunicationRequestCollector implements FlowCollector {
    public final boolean fetchInbox;
    public final CoroutineScope scope;
    public final CommunicationProvider provider;
    public final boolean fetchCorporateActions;

    public CommunicationRequestCollector(boolean fetchInbox, CoroutineScope coroutineScope, CommunicationProvider communicationProvider, boolean fetchCorporateActions) {
        this.fetchInbox = fetchInbox;
        this.scope = coroutineScope;
        this.provider = communicationProvider;
        this.fetchCorporateActions = fetchCorporateActions;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // With both flags false, emit still casts the row but launches nothing.
        if (this.fetchInbox) {
            // The fixed values 1 and 0 go into every inbox request; the row id is the only input
            // that changes between emissions.
            InboxRequest inboxRequest = new InboxRequest(row.rowId, 1, 0);
            CoroutineScope coroutineScope = this.scope;
            CommunicationProvider communicationProvider = this.provider;
            CoroutineExceptionHandler exceptionHandler = communicationProvider.exceptionHandler;
            BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> communicationProvider.requestInbox(inboxRequest, c));
        }
        if (this.fetchCorporateActions) {
            // The body holds 0, true and the ACTIVE_EVENTS statuses, and every other field is
            // null. Only the row id changes from one emission to the next.
            CorporateActionRequest corporateActionRequest = new CorporateActionRequest(row.rowId, new CorporateActionRequest.Body(0, null, null, null, true, CorporateActionStatusGroup.ACTIVE_EVENTS.getStatuses(), null, null, null, null));
            CoroutineScope coroutineScope = this.scope;
            CommunicationProvider communicationProvider = this.provider;
            CoroutineExceptionHandler exceptionHandler = communicationProvider.exceptionHandler;
            BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> communicationProvider.requestCorporateActions(corporateActionRequest, c));
        }
        return Unit.INSTANCE;
    }
}
