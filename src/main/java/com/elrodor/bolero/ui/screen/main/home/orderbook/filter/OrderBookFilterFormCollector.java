/*
 * Reacts to each emitted account row by requesting the filter form for that row's id. emit builds
 * the request, creates a NetworkRequestExceptionHandler from the scope and view model, and
 * launches requestFilterForm on the captured scope. It returns at once, so collection continues
 * while the request runs, and every emission starts its own coroutine.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter;

import com.elrodor.bolero.data.model.requests.normal.orderbook.OrderBookFilterFormRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class OrderBookFilterFormCollector implements FlowCollector {
    public final CoroutineScope $scope;
    public final OrderBookFilterViewModel $viewModel;

    public OrderBookFilterFormCollector(CoroutineScope coroutineScope, OrderBookFilterViewModel orderBookFilterViewModel) {
        this.$scope = coroutineScope;
        this.$viewModel = orderBookFilterViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The emitted value must be an AccountsResponse.Row; any other type fails this cast.
        OrderBookFilterFormRequest orderBookFilterFormRequest = new OrderBookFilterFormRequest(((AccountsResponse.Row) obj).rowId);
        OrderBookFilterViewModel orderBookFilterViewModel = this.$viewModel;
        NetworkRequestExceptionHandler exceptionHandler = new NetworkRequestExceptionHandler(this.$scope, orderBookFilterViewModel);
        CoroutineScope scope = this.$scope;
        // The same handler serves as the coroutine's context element and as an argument to
        // requestFilterForm; the lambda's own scope s goes first, and the outer scope is passed
        // again later.
        BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> RequestFilterFormKt.requestFilterForm(s, orderBookFilterViewModel.getServiceRequestHandler(), orderBookFilterFormRequest, exceptionHandler, scope, orderBookFilterViewModel, c));
        return Unit.INSTANCE;
    }
}
