/*
 * Turns each emitted account row into a cash-account settings request and starts it on the shared
 * scope without waiting for it. emit builds the request from the row's id and person and creates
 * an exception handler for that request. It then launches a coroutine that hands the request,
 * handler and scope to the provider's requestSettingsBlock. emit returns as soon as the launch is
 * made, so collecting the flow never suspends on the network call.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.normal.settings.cashaccount.SettingsCashAccountRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class CashAccountRequestCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final CashAccountSettingsProvider provider;

    public CashAccountRequestCollector(CoroutineScope scope, CashAccountSettingsProvider provider) {
        this.scope = scope;
        this.provider = provider;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        String person = row.person.getValue();
        // A null person value is sent as an empty string, so every request carries a non-null
        // person.
        SettingsCashAccountRequest settingsCashAccountRequest = new SettingsCashAccountRequest(row.rowId, person == null ? "" : person);
        CoroutineScope coroutineScope = this.scope;
        CashAccountSettingsProvider cashAccountSettingsProvider = this.provider;
        // A new handler is made for each row and used twice: as the coroutine's exception handler
        // and as an argument to requestSettingsBlock.
        CashAccountSettingsRequestExceptionHandler exceptionHandler = new CashAccountSettingsRequestExceptionHandler(CoroutineExceptionHandler.Key, coroutineScope, cashAccountSettingsProvider);
        BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> cashAccountSettingsProvider.requestSettingsBlock(settingsCashAccountRequest, exceptionHandler, coroutineScope, c));
        return Unit.INSTANCE;
    }
}
