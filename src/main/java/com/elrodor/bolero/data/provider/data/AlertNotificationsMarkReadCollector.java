/*
 * For each account row emitted by a flow, builds an AlertNotificationsReadRequest from the row id
 * and launches a coroutine in the given scope that runs markAllReadRequest with the provider's
 * request handler. emit returns Unit without waiting for that coroutine and does not cancel
 * earlier launches, so requests for several rows can overlap. Each launch gets its own exception
 * handler, bound to the scope and provider, which receives failures from that coroutine.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.normal.alerts.AlertNotificationsReadRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

/** Sends an alert notifications read request for each emitted account row */
public final class AlertNotificationsMarkReadCollector implements FlowCollector {
    public final AlertNotificationsProvider provider;
    public final CoroutineScope scope;

    public AlertNotificationsMarkReadCollector(CoroutineScope scope, AlertNotificationsProvider provider) {
        this.scope = scope;
        this.provider = provider;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) o;
        AlertNotificationsReadRequest alertNotificationsReadRequest = new AlertNotificationsReadRequest(row.rowId);
        ServiceRequestHandler serviceRequestHandler = this.provider.serviceRequestHandler;
        AlertNotificationsMarkAllReadExceptionHandler exceptionHandler = new AlertNotificationsMarkAllReadExceptionHandler(CoroutineExceptionHandler.Key, this.scope, this.provider);
        CoroutineScope launchScope = this.scope;
        // The Job returned by launch is not kept, so nothing here can cancel the request later.
        BuildersKt.launch(this.scope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> AlertNotificationsMarkAllReadRequestKt.markAllReadRequest(launchScope, alertNotificationsReadRequest, serviceRequestHandler, exceptionHandler, this.provider, c));
        return Unit.INSTANCE;
    }
}
