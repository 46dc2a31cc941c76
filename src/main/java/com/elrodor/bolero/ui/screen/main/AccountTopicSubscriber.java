package com.elrodor.bolero.ui.screen.main;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import A1.f_2;
import A1.h_2;
import A1.p_2;

import c1.b_2;
import c1.e_2;
import J0.o_2;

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
        this.viewModel.accountStore.setAccountId(row.id);
        MainViewModel mainViewModel = this.viewModel;
        String rowId = row.id;
        mainViewModel.getClass();
        h_2 staticRef = FirebaseMessaging.k;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        messaging.getClass();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        p_2 messagingTask = new p_2(messaging, 0, taskCompletionSource);
        // The work runs on an executor, so emit returns before the task completes.
        messaging.f.execute(messagingTask);
        // Report back to the view model with the account id once the messaging task completes
        e_2 task = taskCompletionSource.a;
        f_2 listener = new f_2(mainViewModel, 5, rowId);
        task.getClass();
        o_2 executor = TaskExecutors.a;
        b_2 completeListener = new b_2(executor, listener);
        task.b.a(completeListener);
        task.m();
        return Unit.INSTANCE;
    }
}
