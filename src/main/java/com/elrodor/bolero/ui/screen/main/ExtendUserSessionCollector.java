/*
 * Collects account rows from a flow and, for each row, starts a contact-info request keyed by that
 * row's rowId without waiting for it to finish. Each request runs in a coroutine launched on the
 * captured scope with an ExtendUserSessionExceptionHandler built on that same scope, and goes
 * through the view model's ServiceRequestHandler via networkRequest.
 */
package com.elrodor.bolero.ui.screen.main;

import com.elrodor.bolero.data.model.requests.normal.settings.contactinfo.SettingsContactInfoMasterRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class ExtendUserSessionCollector implements FlowCollector {
    public final MainViewModel $viewModel;
    /**
     * Scope that every request coroutine is launched in, so cancelling it also cancels requests
     * still running.
     */
    public final CoroutineScope $this_apply;

    public ExtendUserSessionCollector(CoroutineScope coroutineScope, MainViewModel mainViewModel) {
        this.$this_apply = coroutineScope;
        this.$viewModel = mainViewModel;
    }

    /**
     * Returns Unit right after launching, so the flow moves to the next row while earlier requests
     * may still be in flight, and each row gets its own request.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        SettingsContactInfoMasterRequest request = new SettingsContactInfoMasterRequest(row.rowId);
        ServiceRequestHandler serviceRequestHandler = this.$viewModel.getServiceRequestHandler();
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope coroutineScope = this.$this_apply;
        ExtendUserSessionExceptionHandler exceptionHandler = new ExtendUserSessionExceptionHandler(coroutineScope);
        // The request only keeps the session alive; its states are not used.
        BuildersKt.launch(coroutineScope, exceptionHandler, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, c) ->
                        NetworkRequestKt.networkRequest(serviceRequestHandler, request, exceptionHandler, coroutineScope, c));
        return Unit.INSTANCE;
    }
}
