/*
 * Flow collector that, for each emitted account row, fetches the IPO order form for that account
 * and the captured IPO id. It keeps only the latest fetch active: the job stored in the view model
 * is cancelled before a new one is launched in the view model scope and stored back. Results and
 * errors are tied to the captured producer scope, which both the fetch and its exception handler
 * receive.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.normal.orders.OrderFormRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class IpoOrderFormCollector implements FlowCollector {
    public final IpoOrderViewModel viewModel;
    public final String ipoId;
    public final ProducerScope producerScope;

    public IpoOrderFormCollector(IpoOrderViewModel viewModel, String ipoId, ProducerScope producerScope) {
        this.viewModel = viewModel;
        this.ipoId = ipoId;
        this.producerScope = producerScope;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        IpoOrderViewModel viewModel = this.viewModel;
        // Cancels a pending order form request before starting a new one.
        Job orderFormJob = viewModel.getJob();
        // A null job means no fetch is stored yet, so there is nothing to cancel.
        if (orderFormJob != null) {
            orderFormJob.cancel(null);
        }
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        String accountId = row.rowId;
        String ipoId = this.ipoId;
        // The third argument is left null; only the IPO id and the account id go into the request.
        OrderFormRequest request = new OrderFormRequest(ipoId, accountId, null);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        ProducerScope producerScope = this.producerScope;
        OrderFormExceptionHandler exceptionHandler = new OrderFormExceptionHandler(key,
                scope, producerScope);
        ServiceRequestHandler requestHandler = viewModel.getServiceRequestHandler();
        // Storing the launched job is what lets the next emission cancel it; launch returns at
        // once, so emit does not wait for the form to arrive.
        viewModel.setJob(BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> new FetchOrderFormRequest(requestHandler, request,
                        exceptionHandler, scope, producerScope).invoke(c)));
        return Unit.INSTANCE;
    }
}
