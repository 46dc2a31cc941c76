/*
 * Flow collector that starts an alert deletion for each account row it receives. Each emit builds
 * a DeleteAlertRequest from the row's rowId and the captured alert's alertId. It then passes that
 * request, the view model's ServiceRequestHandler, a new DeleteAlertExceptionHandler and the view
 * model scope to launchDeleteAlert. The scope, alert and view model are fixed at construction and
 * shared by every emission.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail;

import com.elrodor.bolero.data.model.requests.normal.alerts.DeleteAlertRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class DeleteAlertCollector implements FlowCollector {
    public final CoroutineScope $viewModelScope;
    public final AlertsResponse.Alert $alert;
    public final ManageAlertsDetailViewModel this$0;

    public DeleteAlertCollector(CoroutineScope coroutineScope, AlertsResponse.Alert alert, ManageAlertsDetailViewModel manageAlertsDetailViewModel) {
        this.$viewModelScope = coroutineScope;
        this.$alert = alert;
        this.this$0 = manageAlertsDetailViewModel;
    }

    @Override  // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The emitted value must be an AccountsResponse.Row. Any other type fails the cast with
        // ClassCastException before a request is built.
        DeleteAlertRequest deleteAlertRequest = new DeleteAlertRequest(((AccountsResponse.Row) obj).rowId, this.$alert.alertId);
        ManageAlertsDetailViewModel manageAlertsDetailViewModel = this.this$0;
        ServiceRequestHandler serviceRequestHandler = manageAlertsDetailViewModel.serviceRequestHandler;
        // The same handler guards the launched coroutine and is handed to the request
        CoroutineExceptionHandler exceptionHandler = new DeleteAlertExceptionHandler(this.$viewModelScope, manageAlertsDetailViewModel);
        ManageAlertsDetailFormsKt.launchDeleteAlert(serviceRequestHandler, deleteAlertRequest, exceptionHandler, this.$viewModelScope, manageAlertsDetailViewModel);
        // emit never suspends, because launchDeleteAlert gets no continuation and Unit is returned
        // right after it.
        return Unit.INSTANCE;
    }
}
