/*
 * Sends one contact-info update for each emitted account row, reusing the response and callback
 * fixed at construction. Each emit wraps the row id and that response in an update request and
 * builds a ContactInfoNetworkExceptionHandler over the scope and callback. It then launches a
 * coroutine that creates a ContactInfoNetworkRequest from the callback, the provider's
 * serviceRequestHandler, the request, the handler and the scope, and invokes it. emit returns
 * before the update finishes.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.normal.settings.contactinfo.SettingsUpdateContactInfoRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContactInfoUpdateCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final SettingsContactInfoResponse response;
    public final ContactInfoProvider provider;
    /**
     * Shared by the exception handler and the network request of every emission.
     */
    public final Function2 callback;

    public ContactInfoUpdateCollector(CoroutineScope coroutineScope, SettingsContactInfoResponse settingsContactInfoResponse, ContactInfoProvider contactInfoProvider, Function2 callback) {
        this.scope = coroutineScope;
        this.response = settingsContactInfoResponse;
        this.provider = contactInfoProvider;
        this.callback = callback;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // Only the row id is taken from the row; the same response is sent for every row.
        SettingsUpdateContactInfoRequest settingsUpdateContactInfoRequest = new SettingsUpdateContactInfoRequest(row.rowId, this.response);
        CoroutineScope coroutineScope = this.scope;
        ContactInfoProvider contactInfoProvider = this.provider;
        ContactInfoNetworkExceptionHandler exceptionHandler = new ContactInfoNetworkExceptionHandler(CoroutineExceptionHandler.Key, coroutineScope, this.callback);
        BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> new ContactInfoNetworkRequest(this.callback, contactInfoProvider.serviceRequestHandler, settingsUpdateContactInfoRequest, exceptionHandler, coroutineScope).invoke(c));
        return Unit.INSTANCE;
    }
}
