package com.elrodor.bolero.ui.screen.main.sign;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.local.sign.AuthorizationType;
import com.elrodor.bolero.data.model.requests.normal.sign.AuthorizationMethodsRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.onespan.model.DeviceUser;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * For each emitted account row, asks for that account's authorization methods using the type,
 * service module and device user fixed at construction.
 */
public final class AuthorizationMethodsCollector implements FlowCollector {
    public final SignViewModel viewModel;
    public final AuthorizationType $authorizationType;
    public final String $serviceModule;
    public final DeviceUser $user;

    public AuthorizationMethodsCollector(SignViewModel signViewModel, AuthorizationType authorizationType, String serviceModule, DeviceUser deviceUser) {
        this.viewModel = signViewModel;
        this.$authorizationType = authorizationType;
        this.$serviceModule = serviceModule;
        this.$user = deviceUser;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        final SignViewModel signViewModel = this.viewModel;
        final CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(signViewModel);
        // Each row gets a fresh request keyed by its rowId, and nothing is kept between emissions.
        final AuthorizationMethodsRequest authorizationMethodsRequest = new AuthorizationMethodsRequest(this.$authorizationType, row.getRowId(), this.$serviceModule);
        final DeviceUser deviceUser = this.$user;
        // This one handler instance is passed next to the scope and also into the request block,
        // and it shares the same scope, view model and user.
        BuildersKt.launch(scope, signViewModel.getMethodsExceptionHandler(), CoroutineStart.DEFAULT, (s, c) -> signViewModel.requestAuthorizationMethods(authorizationMethodsRequest, deviceUser, c));
        return Unit.INSTANCE;
    }
}
