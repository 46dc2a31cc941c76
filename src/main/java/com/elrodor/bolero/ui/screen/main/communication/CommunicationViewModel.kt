/*
 * Backs the communication screen with three feeds: inbox documents, an IPO banner, and corporate
 * actions split into an active and a past group. init awaits refreshes of the communication and
 * IPO providers, then starts all three loads, each in its own viewModelScope coroutine. The
 * corporate action loads read the shared filterBuilder for the status group, text and date
 * filters. isGroupVisible uses the same builder, so the groups that are fetched match the groups
 * that are shown. Results land in Compose state, and each inbox reload cancels the previous one so
 * only the newest response is stored.
 */
package com.elrodor.bolero.ui.screen.main.communication

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.SheetDismissAction
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionFilterStatusGroup
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatusGroup
import com.elrodor.bolero.data.model.requests.normal.corpactions.CorporateActionRequest
import com.elrodor.bolero.data.model.requests.normal.inbox.InboxRequest
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse
import com.elrodor.bolero.data.model.responses.inbox.InboxResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CommunicationProvider
import com.elrodor.bolero.data.provider.data.IpoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.corpactions.filter.CorporateActionFilterBuilder
import com.elrodor.bolero.ui.screen.main.communication.corpactions.state.CorporateActionState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CommunicationViewModel(
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val ipoProvider: IpoProvider,
    val communicationProvider: CommunicationProvider
) : ViewModel() {
    lateinit var controls: ScreenControls
    /**
     * Its page field is the page index sent with every inbox request.
     */
    var pagination by mutableStateOf(PaginationState.Index())

    val corporateActionState = CorporateActionState()
    /**
     * Read at each fetch rather than captured, so replacing it changes what the next load asks
     * for. Its statusGroup value must be a CorporateActionFilterStatusGroup, or the casts below
     * throw.
     */
    var filterBuilder = CorporateActionFilterBuilder()

    val ipoState: MutableState<NetworkDataState<*>> = mutableStateOf(NetworkDataState.Loading)
    val corporateActionsState: MutableState<NetworkDataState<*>> = mutableStateOf(NetworkDataState.Loading)

    /**
     * Null until the first inbox request finishes; outside this class it can only be changed
     * through updateInboxState.
     */
    var inboxState by mutableStateOf<NetworkDataState<*>?>(null)
        private set
    val inboxDocuments = mutableStateListOf<Any>()

    val selectedDocument = mutableStateOf<Any?>(null)
    val selectedIpo = mutableStateOf<Any?>(null)

    var newFilter: CorporateActionFilterBuilder? = null

    /** Selections made on the filter screen; cleared together with the filter. */
    val firstFilterSelection = mutableStateOf<Any?>(null)
    val secondFilterSelection = mutableStateOf<Any?>(null)
    /**
     * Kept so that a new loadInbox can cancel a request still in flight.
     */
    private var inboxJob: Job? = null
    var ipoJob: Job? = null
    var job: Job? = null

    /**
     * The two refreshes run one after the other before any load starts. The loads then run
     * concurrently, because each one launches its own coroutine.
     */
    fun init() {
        viewModelScope.launch {
            communicationProvider.refresh(false)
            ipoProvider.refresh(false)

            loadIpo()
            loadInbox()
            updateCorporateActions()
        }
    }

    // region Corporate Actions

    fun updateCorporateActions() {
        // A null group means the filter has no status restriction, and both groups are loaded.
        val statusType = (filterBuilder.statusGroup.value as CorporateActionFilterStatusGroup).statusGroup()

        when (statusType) {
            // The hidden group is emptied and collapsed so it keeps no rows or load-more flag from
            // an earlier filter.
            CorporateActionStatusGroup.ACTIVE_EVENTS -> {
                // Only show active events
                resetGroupState(corporateActionState.past)
                loadCorporateActions(
                    state = corporateActionState.active,
                    loadMore = false
                )
            }

            CorporateActionStatusGroup.PAST_EVENTS -> {
                // Only show past events
                resetGroupState(corporateActionState.active)
                loadCorporateActions(
                    state = corporateActionState.past,
                    loadMore = false
                )
            }

            // The two group loads run concurrently and each updates its own state.
            null -> {
                // Show all events
                loadCorporateActions(
                    state = corporateActionState.active,
                    loadMore = false
                )
                loadCorporateActions(
                    state = corporateActionState.past,
                    loadMore = false
                )
            }
        }
    }

    private fun resetGroupState(state: CorporateActionState.GroupState) {
        state.setDataState(NetworkDataState.Success(emptyList<CorporateActionResponse.Item>().toImmutableList()))
        state.isExpanded.value = false
        state.isRefreshing.value = false
    }

    /**
     * Sets the group's refreshing flag, fetches one page, then either appends it or replaces the
     * group's list. Example: the group holds 10 items and a load-more page returns 5, so it ends
     * with 15 and isExpanded takes the response's loadMore flag.
     */
    fun loadCorporateActions(
        state: CorporateActionState.GroupState,
        loadMore: Boolean
    ) {
        viewModelScope.launch {
            state.isRefreshing.value = true

            val result = serviceRequestHandler.fetchCorporateActions(
                state = state,
                filterBuilder = filterBuilder,
                loadMore = loadMore
            )

            if (loadMore) {
                // Append the received items to the ones already shown
                result.onSuccess { response ->
                    state.setDataState(transform(state.getDataState()) {
                        // Falls back to an empty list when the group's state holds no success
                        // data.
                        val dataItems = state.getDataState().asSuccess()?.data ?: persistentListOf()

                        dataItems.toMutableList()
                            .also { list -> list.addAll(response.corporateActionsList) }
                            .toImmutableList()
                    })
                    state.isExpanded.value = response.loadMore
                    state.isRefreshing.value = false
                }
            } else {
                // An error result is stored as the group's state, so a failed reload replaces the
                // rows shown.
                state.setDataState(transform(result) { response ->
                    response.corporateActionsList.toImmutableList()
                })
                result.onSuccess { response ->
                    state.isExpanded.value = response.loadMore
                    state.isRefreshing.value = false
                }
                // After a reload, every item the group holds has its read flag set in place.
                state.setDataState(transform(state.getDataState()) {
                    val items: List<CorporateActionResponse.Item> = state.getDataState().asSuccess()?.data
                        ?: persistentListOf<CorporateActionResponse.Item>().toMutableList()

                    items.forEach { item ->
                        item.read = true
                    }

                    items.toImmutableList()
                })
            }
            // Runs on every path, clearing the flag even when the fetch failed and the onSuccess
            // blocks were skipped.
            state.isRefreshing.value = false
        }
    }

    /**
     * One page of the group's corporate actions for the current account and filter. A next page
     * starts after the last item the group holds.
     */
    private suspend fun ServiceRequestHandler.fetchCorporateActions(
        state: CorporateActionState.GroupState,
        filterBuilder: CorporateActionFilterBuilder,
        loadMore: Boolean,
    ): NetworkDataState<CorporateActionResponse> {
        // Suspends until the account flow emits. With no account, an error state is returned and
        // no request is sent.
        val account = accountProvider.currentAccount.first() ?: return NetworkDataState.Error(null)
        // On load-more, the last held item is the paging cursor. Its id, datetime and security
        // name tell the server where the next page starts. On a reload every cursor field is null,
        // so the first page is requested.
        val last = if (loadMore) state.getDataState().asSuccess()?.data?.lastOrNull() else null
        // The page size comes from the group's limit and the statuses from the group itself. The
        // text filters and the millisecond start and end dates come from the builder.
        val body = CorporateActionRequest.Body(
            numberOfResults = state.limit,
            lastItemId = last?.itemId,
            lastItemDateTime = last?.datetime,
            lastItemSecurityName = last?.securityName,
            status = state.getStatusGroup().statuses,
            filterSecurityName = filterBuilder.firstTextFilter.value.text,
            filterISIN = filterBuilder.secondTextFilter.value.text,
            filterStartDate = filterBuilder.startDate.value?.timeInMillis,
            filterEndDate = filterBuilder.endDate.value?.timeInMillis,
        )
        return communicationProvider.fetch(CorporateActionRequest(account.rowId, body), CorporateActionResponse.serializer())
    }

    // endregion

    // region Inbox

    /** One page of the current account's inbox. */
    private suspend fun ServiceRequestHandler.fetchDocuments(pageIndex: Int, pageSize: Int): NetworkDataState<InboxResponse> {
        // The same account rule applies: with no current account, an error is returned without a
        // request.
        val account = accountProvider.currentAccount.first() ?: return NetworkDataState.Error(null)
        return communicationProvider.fetch(InboxRequest(account.rowId, pageIndex, pageSize), InboxResponse.serializer())
    }

    /** Stores the state of the latest inbox request. */
    fun updateInboxState(state: NetworkDataState<*>) {
        inboxState = state
    }

    fun loadInbox() {
        // Cancel job and create a new one
        inboxJob?.cancel()
        // The page index is read when the coroutine runs, so it uses the pagination in effect at
        // that moment.
        inboxJob = viewModelScope.launch {
            serviceRequestHandler.fetchDocuments(
                pageIndex = pagination.page,
                pageSize = INBOX_PAGE_SIZE
            ).onSuccess { documentList ->
                // A reload replaces the rows shown: the page asked for is the same on every call,
                // so appending it again would list each document twice.
                inboxDocuments.clear()
                inboxDocuments.addAll(documentList.items)
            }.also {
                // Stored for both success and error; on error the previously shown rows stay in
                // inboxDocuments.
                inboxState = it
            }
        }
    }

    /**
     * On success the sheet is dismissed and the result goes to the collector. On failure a
     * snackbar shows the error's message, or "Error" when it has none.
     */
    fun removeInboxDocument(documentId: String, action: SheetDismissAction) {
        viewModelScope.launch {
            communicationProvider.removeDocument(documentId)
                .onSuccess {
                    action.dismissSheet()
                    RemoveInboxDocumentSuccessCollector(this@CommunicationViewModel) {}.emit(it)
                }.onError {
                    action.showSnackbar(it.localizedMessage ?: "Error")
                }
        }
    }

    /**
     * The callback goes to onInboxItemRead only when the request succeeds; a failed request ends
     * with no callback and no message.
     */
    fun setInboxReadState(documentId: String, isRead: Boolean, callback: () -> Unit) {
        viewModelScope.launch {
            communicationProvider.setDocumentReadState(documentId, isRead)
                .onSuccess { onInboxItemRead(it, callback) }
        }
    }
    // endregion

    // region IPO
    fun loadIpo() {
        viewModelScope.launch {
            ipoProvider.refresh(false)
            // Suspends until the provider leaves Loading. On success the provider's current value
            // is read again and emitted, rather than the element that ended the wait.
            ipoProvider.state.first { it !is NetworkDataState.Loading }
                .onSuccess {
                    IpoBannerCollector(this@CommunicationViewModel).emit(ipoProvider.state.value)
                }
        }
    }

    // endregion

    // region Widget Mapping Util Functions
    fun isGroupVisible(eventsType: CorporateActionStatusGroup): Boolean {
        // With no status filter every group is visible. Example: with PAST_EVENTS selected,
        // ACTIVE_EVENTS returns false and PAST_EVENTS returns true.
        val statusType = (filterBuilder.statusGroup.value as CorporateActionFilterStatusGroup).statusGroup() ?: return true

        return when (eventsType) {
            CorporateActionStatusGroup.ACTIVE_EVENTS ->
                statusType == CorporateActionStatusGroup.ACTIVE_EVENTS

            CorporateActionStatusGroup.PAST_EVENTS ->
                statusType == CorporateActionStatusGroup.PAST_EVENTS
        }
    }

    // endregion

    companion object {
        /**
         * Number of documents asked for in each inbox request.
         */
        private const val INBOX_PAGE_SIZE = 20
    }
}
