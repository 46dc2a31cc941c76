/*
 * Reacts to each account row the flow emits by launching, in the view model's scope, a fetch of
 * the hotspot description for the notation captured at construction. Failures inside that
 * coroutine go to a description-specific exception handler built from the same scope and view
 * model.
 */
package com.elrodor.bolero.ui.screen.main.hotspot;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotDescriptionRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.FlowCollector;

public final class DescriptionFetchCollector implements FlowCollector {
    public final String $iwNotation;
    public final HotspotViewModel this$0;

    public DescriptionFetchCollector(HotspotViewModel hotspotViewModel, String str) {
        this.this$0 = hotspotViewModel;
        this.$iwNotation = str;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        HotspotViewModel viewModel = this.this$0;
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(viewModel);
        // The request is built from the stored notation alone, so every emission sends an
        // identical request.
        HotspotDescriptionRequest request = new HotspotDescriptionRequest(this.$iwNotation);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        FetchDescriptionErrorHandler exceptionHandler = new FetchDescriptionErrorHandler(key, scope, viewModel);
        // emit returns as soon as the coroutine is launched. Nothing here cancels a coroutine
        // started by an earlier emission, and all of them end when the view model scope is
        // cancelled.
        BuildersKt.launch(scope, exceptionHandler, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new FetchDescriptionRequestAction(viewModel.serviceRequestHandler, request, exceptionHandler, scope, viewModel).invoke(c));
        return Unit.INSTANCE;
    }
}
