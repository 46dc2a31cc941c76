/*
 * Collects account rows and starts one delete-alerts network request for each row emitted, in the
 * view model's scope. The isDelete flag fixed at construction goes into the request, the exception
 * handler and the request block. Every row of one collection is therefore handled the same way.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.normal.alerts.DeleteAlertsRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.FlowCollector;

public final class DeleteAlertsCollector implements FlowCollector<AccountsResponse.Row> {
    public final boolean isDelete;
    public final ManageAlertsViewModel viewModel;

    public DeleteAlertsCollector(ManageAlertsViewModel manageAlertsViewModel, boolean isDelete) {
        this.viewModel = manageAlertsViewModel;
        this.isDelete = isDelete;
    }

    @Override
    public Object emit(AccountsResponse.Row row, Continuation<? super Unit> continuation) {
        ManageAlertsViewModel viewModel = this.viewModel;
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(viewModel);
        DeleteAlertsRequest request = new DeleteAlertsRequest(row.accountId, this.isDelete);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        boolean isDelete;
        // The handler is the coroutine context of the launch below, so an uncaught failure in the
        // request reaches it instead of the scope. In that launch, the mask 2 leaves the start
        // mode at its default.
        ManageAlertsViewModel$deleteAlerts$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new ManageAlertsViewModel$deleteAlerts$1$1$emit$$inlined$networkRequest$1(key,
                scope, viewModel, isDelete = this.isDelete);
        // Sends the delete request for the account in the view model's scope.
        BuildersKt.launch$default(scope, exceptionHandler, null,
                new ManageAlertsViewModel$deleteAlerts$1$1$emit$$inlined$networkRequest$2(viewModel.networkClient, request, exceptionHandler, scope,
                        null, viewModel, isDelete), 2, null);
        // emit returns right after launching, so it never waits and collection moves on before any
        // request finishes.
        return Unit.INSTANCE;
    }
}
