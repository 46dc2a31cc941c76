/*
 * Fetches contact information for each emitted account row by launching networkRequestContactInfo
 * on the shared scope. The request object carries only the row id. The row itself is passed on as
 * well, both into the exception handler and into the request function, together with the provider
 * and its serviceRequestHandler.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.normal.settings.contactinfo.SettingsContactInfoRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContactInfoRequestCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final ContactInfoProvider provider;

    public ContactInfoRequestCollector(CoroutineScope coroutineScope, ContactInfoProvider contactInfoProvider) {
        this.scope = coroutineScope;
        this.provider = contactInfoProvider;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        SettingsContactInfoRequest settingsContactInfoRequest = new SettingsContactInfoRequest(row.rowId);
        CoroutineScope coroutineScope = this.scope;
        ContactInfoProvider contactInfoProvider = this.provider;
        // The handler is built per row and is given that row, so a failure can be linked to the
        // row whose request raised it.
        ContactInfoProviderExceptionHandler exceptionHandler = new ContactInfoProviderExceptionHandler(coroutineScope, contactInfoProvider, row);
        BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> NetworkRequestContactInfoKt.networkRequestContactInfo(contactInfoProvider.serviceRequestHandler, settingsContactInfoRequest, exceptionHandler, coroutineScope, contactInfoProvider, row, c));
        // emit returns as soon as the coroutine is launched, without waiting for the response.
        return Unit.INSTANCE;
    }
}
