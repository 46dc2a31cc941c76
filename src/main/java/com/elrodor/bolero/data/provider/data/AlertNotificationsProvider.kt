/*
 * Holds the alert notifications list for the current account as a NetworkDataState in a StateFlow
 * and derives an unread count from it. refresh and markAllRead each cancel their previous job,
 * then launch a new one on the provider's scope that collects the current account. For every
 * emitted account row, the matching collector launches alertsRequest or markAllReadRequest with
 * its own exception handler. alertsRequest writes its results into stateFlow, while mark-all-read
 * outcomes pass refresh(true) as a block to processWithDefaults.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.requests.normal.alerts.AlertNotificationsPagedRequest
import com.elrodor.bolero.data.model.requests.normal.alerts.AlertNotificationsReadRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import androidx.compose.runtime.snapshotFlow
import com.elrodor.bolero.data.model.responses.alerts.AlertNotificationsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AlertNotificationsProvider(
    dispatcher: CoroutineDispatcher,
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider
) {
    /**
     * Every job of this provider, including requestJob and markAllReadJob, is launched from this
     * scope.
     */
    val scope = CoroutineScope(dispatcher)

    /**
     * Written by alertsRequest and the request exception handler; readers use the read-only
     * alertsFlow view.
     */
    val stateFlow = MutableStateFlow<NetworkDataState<List<AlertNotificationsResponse.Row>>>(
        NetworkDataState.Loading
    )
    val alertsFlow = stateFlow.asStateFlow()
    var requestJob: Job? = null

    /**
     * Counts rows with read == false in a Success and yields 0 otherwise; e.g. rows read as
     * [false, true, false] give 2. distinctUntilChanged drops repeats, so a reload with the same
     * count emits nothing new.
     */
    val unreadAlertsCount = alertsFlow.map { state ->
        state.asSuccess()?.data?.count { !it.read }?.toLong() ?: 0L
    }.distinctUntilChanged()

    var markAllReadJob: Job? = null

    fun markAllRead() {
        // Only mark as read when there is at least one loaded, unread alert
        if (alertsFlow.value.asSuccess()?.data?.all { it.read } != false) {
            return
        }

        // Cancelling the previous job also cancels the requests its collector launched, since they
        // are children of that job's scope.
        markAllReadJob?.cancel()
        markAllReadJob = scope.launch {
            accountProvider.currentAccount.collectFlow(
                scope = this,
                collector = AlertNotificationsMarkReadCollector(this, this@AlertNotificationsProvider)
            )
        }
    }

    fun refresh(forceRefresh: Boolean) {
        // Without force, a loaded Success is kept; any other state triggers a new request.
        if (!forceRefresh && alertsFlow.value is NetworkDataState.Success<List<AlertNotificationsResponse.Row>>) {
            return
        }

        requestJob?.cancel()
        // Loading is published before the launch, so observers see it until alertsRequest writes a
        // result.
        stateFlow.value = NetworkDataState.Loading
        requestJob = scope.launch {
            accountProvider.currentAccount.collectFlow(
                scope = this,
                collector = AlertNotificationsPagedCollector(this, this@AlertNotificationsProvider)
            )
        }
    }

    /**
     * Builds the paged request from the emitted account's rowId; the value must be an
     * AccountsResponse.Row or the cast throws.
     */
    class AlertNotificationsPagedCollector(
        private val scope: CoroutineScope,
        private val provider: AlertNotificationsProvider
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val request = AlertNotificationsPagedRequest((value as AccountsResponse.Row).rowId)
            val exceptionHandler = AlertNotificationsRequestExceptionHandler(
                key = CoroutineExceptionHandler,
                scope = scope,
                provider = provider
            )
            // The handler is placed in the launch context and also passed to alertsRequest, whose
            // catch blocks call it directly.
            scope.launch(context = exceptionHandler) {
                scope.alertsRequest(
                    request = request,
                    handler = provider.serviceRequestHandler,
                    exceptionHandler = exceptionHandler,
                    provider = provider
                )
            }
        }
    }

    /**
     * Works like the paged collector, but sends the read request and uses the mark-all-read
     * handler and request function.
     */
    class AlertNotificationsMarkReadCollector(
        private val scope: CoroutineScope,
        private val provider: AlertNotificationsProvider
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val request = AlertNotificationsReadRequest((value as AccountsResponse.Row).rowId)
            val exceptionHandler = AlertNotificationsMarkAllReadExceptionHandler(
                key = CoroutineExceptionHandler,
                scope = scope,
                provider = provider
            )
            scope.launch(context = exceptionHandler) {
                scope.markAllReadRequest(
                    request = request,
                    handler = provider.serviceRequestHandler,
                    exceptionHandler = exceptionHandler,
                    provider = provider
                )
            }
        }
    }

}
