/*
 * Reacts to each emitted account row by building a corporate-action query and launching it as a
 * network request. The query combines the row id, the group state's limit and statuses, the view
 * model's date and text filters, and, on refresh, fields from the last item already loaded. A
 * refresh raises the group's refreshing flag before anything is sent. The request runs in the view
 * model's scope, after which launchScope is cancelled.
 */
package com.elrodor.bolero.ui.screen.main.communication;

import kotlin.collections.CollectionsKt;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.normal.corpactions.CorporateActionRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.state.NetworkDataStateKt;
import com.elrodor.bolero.ui.screen.main.communication.corpactions.state.CorporateActionState;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadCorporateActionsCollector implements FlowCollector {
    /**
     * When true, emit marks the group as refreshing and copies the last loaded item's id, time and
     * security name into the request body; when false those three stay null.
     */
    public final boolean refresh;
    public final CorporateActionState.GroupState groupState;
    public final CommunicationViewModel viewModel;
    /**
     * Cancelled at the end of every emit; it is not the scope the request is launched in.
     */
    public final CoroutineScope launchScope;

    public LoadCorporateActionsCollector(boolean refresh, CorporateActionState.GroupState groupState, CommunicationViewModel viewModel, CoroutineScope launchScope) {
        this.refresh = refresh;
        this.groupState = groupState;
        this.viewModel = viewModel;
        this.launchScope = launchScope;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        CorporateActionResponse.Item item;
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        boolean refresh = this.refresh;
        CorporateActionState.GroupState groupState = this.groupState;
        if (refresh) {
            groupState.isRefreshing.setValue(Boolean.TRUE);
        }
        NetworkDataState.Success currentCorporateActions;
        ImmutableList currentItems;
        // The last item is taken only when refreshing and the data state is a success holding a
        // non-null list; otherwise, or when that list is empty, item is null. A refresh over three
        // loaded items picks the third.
        if (!refresh || (currentCorporateActions = NetworkDataStateKt.asSuccess(groupState.getDataState())) == null || (currentItems = (ImmutableList) currentCorporateActions.data) == null) {
            item = null;
        } else {
            item = (CorporateActionResponse.Item) CollectionsKt.lastOrNull(currentItems);
        }
        CommunicationViewModel viewModel = this.viewModel;
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(viewModel);
        String rowId = row.rowId;
        int limit = groupState.limit;
        List statuses = groupState.statusGroup.getStatuses();
        // Boxed so that a missing item yields null in the body rather than zero.
        Long itemId = item != null ? new Long(item.itemId) : null;
        Long datetime = item != null ? new Long(item.datetime) : null;
        String itemSecurityName = item != null ? item.securityName : null;
        Calendar startCalendar = viewModel.filterState.getStartDate();
        Long endDate = null;
        // Filter dates go out as epoch milliseconds via getTime().getTime(), or null when no date
        // is set.
        Date startTime = startCalendar != null ? startCalendar.getTime() : null;
        Long startDate = startTime != null ? new Long(startTime.getTime()) : null;
        Calendar endCalendar = viewModel.filterState.getEndDate();
        Date endTime = endCalendar != null ? endCalendar.getTime() : null;
        if (endTime != null) {
            endDate = new Long(endTime.getTime());
        }
        // Both text filters are read from the current text-field values at the moment of emission.
        String isin = ((TextFieldValue) viewModel.filterState.stateIsin.getValue()).getAnnotatedString().getText();
        String securityName = ((TextFieldValue) viewModel.filterState.stateSecurityName.getValue()).getAnnotatedString().getText();
        CorporateActionRequest corpActionRequest = new CorporateActionRequest(rowId, new CorporateActionRequest.Body(limit, itemId, datetime, itemSecurityName, false, statuses, securityName, isin, startDate, endDate, 16));
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // Keyed as a CoroutineExceptionHandler and placed in the launch context; it gets the same
        // scope, refresh flag and group state as the request block.
        CommunicationViewModel$loadCorporateActions$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new CommunicationViewModel$loadCorporateActions$1$1$emit$$inlined$networkRequest$1(key, scope, refresh, groupState);
        // Launched with the default start mode, so emit returns without waiting for the response.
        BuildersKt.launch$default(scope, exceptionHandler, null, new CommunicationViewModel$loadCorporateActions$1$1$emit$$inlined$networkRequest$2(viewModel.serviceRequestHandler, corpActionRequest, exceptionHandler, scope, (Continuation) null, refresh, groupState), 2, null);
        // Cancel the collecting scope once the request has been launched
        CoroutineScopeKt.cancel(this.launchScope, null);
        return Unit.INSTANCE;
    }
}
