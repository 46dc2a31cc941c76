package com.elrodor.bolero.ui.screen.main;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;


import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the selected account row, stores its id and starts a Firebase Messaging task whose
 * completion is reported to the view model with that id.
 */
public final class AccountTopicSubscriber implements FlowCollector {
    public final MainViewModel viewModel;

    public AccountTopicSubscriber(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        // The id is stored before any messaging work starts, so it stays set even if the task
        // later fails.
        this.viewModel.setAccountId(row.rowId);
        MainViewModel mainViewModel = this.viewModel;
        String rowId = row.rowId;
        mainViewModel.getClass();
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // The token is fetched on the messaging executor, so emit returns before the task
        // completes.
        Task task = messaging.getToken();
        // Report back to the view model with the account id once the messaging task completes
        OnCompleteListener listener = completed -> mainViewModel.sendPushToken(completed, rowId);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnCompleteListener(executor, listener);
        return Unit.INSTANCE;
    }
}
