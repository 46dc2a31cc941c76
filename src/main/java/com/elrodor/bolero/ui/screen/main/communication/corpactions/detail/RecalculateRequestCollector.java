/*
 * Turns each account row a flow emits into a recalculation request for the corporate action held
 * in response, then starts that request on the view model's coroutine scope. emit maps the
 * response's options to request items and copies the position, currency and partial-election
 * fields from the same data into the body. It then launches the network call with a new exception
 * handler and returns Unit without waiting for the call. The response is fixed at construction, so
 * every emission builds the body from the same data and only the row id changes.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.normal.corpactions.CorporateActionRecalculateRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.FlowCollector;

public final class RecalculateRequestCollector implements FlowCollector {
    public final CorporateActionDetailResponse response;
    public final CorporateActionDetailViewModel viewModel;

    public RecalculateRequestCollector(CorporateActionDetailResponse response, CorporateActionDetailViewModel viewModel) {
        this.response = response;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The emitted value must be a non-null AccountsResponse.Row, or this cast or the rowId
        // read below fails.
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        CorporateActionDetailResponse.Data data = this.response.data;
        Iterable options;
        List list;
        if (data != null && (options = data.options) != null) {
            // collectionSizeOrDefault sizes the list to options when it is a Collection and to 10
            // otherwise, so a response with 3 options allocates 3 slots.
            ArrayList mappedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
            list = mappedItems;
            for (CorporateActionDetailResponse.Data.Option option : (Iterable<CorporateActionDetailResponse.Data.Option>) options) {
                // Without a chosen quantity the option falls back to the positions held
                Double quantityChosen = option.optionQuantityChosen;
                if (quantityChosen == null) {
                    // For an option with optionQuantityChosen null and secuPositions 250.0 the
                    // item carries 250.0; if both are null it carries null.
                    quantityChosen = data.secuPositions;
                }
                // Items keep the options' order, and every field except the quantity is copied
                // from the option as it is.
                mappedItems.add(new CorporateActionRecalculateRequest.Item(option.optionNr, option.optionId, option.marketDefault, quantityChosen, option.optionPriceChosen, option.deadLineDateTime, option.enabled, option.checked, option.standingInstruction));
            }
        } else {
            list = null;
        }
        // A null data and a null options list both end here as an empty list, so the body never
        // gets a null item list.
        List items = list == null ? EmptyList.INSTANCE : list;
        CorporateActionDetailViewModel corporateActionDetailViewModel = this.viewModel;
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(corporateActionDetailViewModel);
        String rowId = row.rowId;
        String secuCurrency = data != null ? data.secuCurrency : null;
        Boolean notationTypeQuantity = data != null ? data.secuNotationTypeQuantity : null;
        // The position value is only sent when no right positions are known
        Double secuPositions = (data != null ? data.rightPositions : null) == null && data != null ? data.secuPositions : null;
        Double rightPositions = data != null ? data.rightPositions : null;
        Boolean partialElectionFlag = data != null ? data.partialElectionFlag : null;
        Boolean partialElectionMultiples = data != null ? data.partialElectionMultiples : null;
        CorporateActionRecalculateRequest.Body body = new CorporateActionRecalculateRequest.Body(secuPositions, rightPositions, partialElectionFlag, partialElectionMultiples, notationTypeQuantity, secuCurrency, items);
        CorporateActionRecalculateRequest corporateActionRecalculateRequest = new CorporateActionRecalculateRequest(rowId, body);
        // The handler gets the scope, view model and response, and is passed both as the launch
        // context and into the request block.
        CorporateActionDetailViewModel$recalculate$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new CorporateActionDetailViewModel$recalculate$1$1$emit$$inlined$networkRequest$1(CoroutineExceptionHandler.Key, scope, corporateActionDetailViewModel, this.response);
        ServiceRequestHandler serviceRequestHandler = corporateActionDetailViewModel.serviceRequestHandler;
        // The value BuildersKt.launch returns is discarded, so unlike RequestEventCollector a new
        // emission leaves an earlier recalculation untouched.
        BuildersKt.launch$default(scope, exceptionHandler, null, new CorporateActionDetailViewModel$recalculate$1$1$emit$$inlined$networkRequest$2(serviceRequestHandler, corporateActionRecalculateRequest, exceptionHandler, scope, null, corporateActionDetailViewModel, this.response), 2, null);
        return Unit.INSTANCE;
    }
}
