/*
 * Collects NetworkDataState values and passes each one to processWithDefaults with two callbacks.
 * One callback hands a BoleroServiceError to an AccountErrorHandler bound to the provider and
 * state handler. The other hands a list to an AccountListHandler bound to the resources, provider,
 * user and state handler. When each callback runs is decided inside processWithDefaults. The four
 * fields are set once in the constructor and shared by every emit.
 */
package com.elrodor.bolero.data.provider.authentication;

import com.elrodor.bolero.data.model.error.BoleroServiceError;
import com.elrodor.bolero.data.provider.BoleroResources;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.state.NetworkDataStateKt;
import com.elrodor.bolero.onespan.model.DeviceUser;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

/** Processes each account network state for the authentication provider */
public final class AuthenticationCollector implements FlowCollector {
    public final AuthenticationProvider provider;
    public final Function2 stateHandler;
    public final DeviceUser user;
    public final BoleroResources resources;


    public AuthenticationCollector(AuthenticationProvider authenticationProvider, Function2 function2, DeviceUser deviceUser, BoleroResources boleroResources) {
        this.provider = authenticationProvider;
        this.stateHandler = function2;
        this.user = deviceUser;
        this.resources = boleroResources;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        NetworkDataState networkDataState = (NetworkDataState) o;
        // Both handlers are built new on every emit, so no handler object is reused from one state
        // to the next.
        AccountListHandler listHandler = new AccountListHandler(this.resources, this.provider, this.user, this.stateHandler);
        AccountErrorHandler errorHandler = new AccountErrorHandler(this.provider, this.stateHandler);
        Function2 userCallback = (list, c) -> listHandler.invoke((List) list, (Continuation) c);
        Function2 providerCallback = (error, c) -> errorHandler.invoke((BoleroServiceError) error, (Continuation) c);
        // providerCallback goes before userCallback.
        Object result = NetworkDataStateKt.processWithDefaults(networkDataState, providerCallback, userCallback, continuation);
        // COROUTINE_SUSPENDED is returned unchanged so the collector suspends; any other result
        // becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
