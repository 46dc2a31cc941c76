/*
 * Sends the stored cash-account settings update once for each emitted account row, each in its own
 * coroutine. Every emission reuses the response and callback fixed at construction. emit pairs
 * them with the row's id and person and builds an exception handler around the callback. It then
 * launches updateSettingsBlock on the scope and returns without waiting for it.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.normal.settings.cashaccount.SettingsUpdateCashAccountRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.model.responses.settings.SettingsCashAccountResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class CashAccountUpdateCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final SettingsCashAccountResponse response;
    public final CashAccountSettingsProvider provider;
    /**
     * Two-argument function passed to both the exception handler and updateSettingsBlock, so
     * replacing it changes what both of them receive.
     */
    public final Function2 callback;

    public CashAccountUpdateCollector(CoroutineScope coroutineScope, SettingsCashAccountResponse settingsCashAccountResponse, CashAccountSettingsProvider cashAccountSettingsProvider, Function2 callback) {
        this.scope = coroutineScope;
        this.response = settingsCashAccountResponse;
        this.provider = cashAccountSettingsProvider;
        this.callback = callback;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        String person = row.person.getValue();
        // A null person is sent as an empty string, and the same response object goes into every
        // request this collector builds.
        SettingsUpdateCashAccountRequest settingsUpdateCashAccountRequest = new SettingsUpdateCashAccountRequest(row.rowId, person == null ? "" : person, this.response);
        CoroutineScope coroutineScope = this.scope;
        CashAccountSettingsProvider cashAccountSettingsProvider = this.provider;
        CashAccountUpdateExceptionHandler exceptionHandler = new CashAccountUpdateExceptionHandler(CoroutineExceptionHandler.Key, coroutineScope, this.callback);
        BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> cashAccountSettingsProvider.updateSettingsBlock(this.callback, settingsUpdateCashAccountRequest, exceptionHandler, coroutineScope, c));
        return Unit.INSTANCE;
    }
}
