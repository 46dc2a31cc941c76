/*
 * For each account row the flow emits, launches a network request for the history filter form of
 * that row's rowId, sent through the view model's ServiceRequestHandler in the given scope. The
 * launch is not awaited, so emit returns at once and collection goes on. A new emission starts
 * another request without cancelling earlier ones.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter;

import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountHistoryFilterFormRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilterFormFetcher implements FlowCollector {
    public final CoroutineScope $scope;
    public final CashAccountHistoryFilterViewModel $viewModel;

    public FilterFormFetcher(CoroutineScope scope, CashAccountHistoryFilterViewModel viewModel) {
        $scope = scope;
        $viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        CashAccountHistoryFilterFormRequest request = new CashAccountHistoryFilterFormRequest(row.rowId);
        CashAccountHistoryFilterViewModel viewModel = $viewModel;
        ServiceRequestHandler serviceRequestHandler = viewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CashAccountHistoryFilterViewModel$fetchFilterForm$1$1$emit$$inlined$networkRequest$1 networkRequest;

        // The first object, built from the exception-handler key, is both the context of the
        // launch and an argument of the request body. The launch and the body therefore share one
        // instance, and the body also receives the scope and view model.
        BuildersKt.launch($scope, networkRequest = new CashAccountHistoryFilterViewModel$fetchFilterForm$1$1$emit$$inlined$networkRequest$1(
            key, $scope, viewModel), CoroutineStart.DEFAULT,
            new CashAccountHistoryFilterViewModel$fetchFilterForm$1$1$emit$$inlined$networkRequest$2(
                serviceRequestHandler, request, networkRequest, $scope, null, viewModel));
        return Unit.INSTANCE;
    }
}
