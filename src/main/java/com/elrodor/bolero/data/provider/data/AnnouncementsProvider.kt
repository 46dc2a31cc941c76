/*
 * Holds the announcements list shown to the user and the raw state of the request that fills it.
 * request launches a collector on the current account in the provider's own scope. The streaming
 * jobs and handlers write each new state into requestState and pass responses to trackResponse,
 * which filters rows into announcements. trackResponse collects a snapshotFlow, which never
 * completes, so it suspends until its coroutine is cancelled. For rows A with a message, B without
 * one and C whose id is in seenIds, the list becomes only A.
 */
package com.elrodor.bolero.data.provider.data

import androidx.compose.runtime.snapshotFlow
import com.elrodor.bolero.data.model.responses.alerts.Announcement
import com.elrodor.bolero.data.model.responses.alerts.PrivateServiceAnnouncementsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AnnouncementsProvider(
    dispatcher: CoroutineDispatcher,
    @JvmField internal val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
) {

    private val scope = CoroutineScope(dispatcher)
    private var job: Job? = null
    internal val requestState: MutableStateFlow<NetworkDataState<PrivateServiceAnnouncementsResponse>> =
        MutableStateFlow(NetworkDataState.Loading)

    /**
     * Announcements with one of these ids are left out of [announcements].
     */
    internal val seenIds = arrayListOf<String>()
    private val _announcements = MutableStateFlow<List<Announcement>>(emptyList())

    val announcements: StateFlow<List<Announcement>> = _announcements.asStateFlow()

    fun request(force: Boolean = false) {
        // Once a response has arrived, further calls do nothing, so repeated calls do not reopen
        // the stream. force skips this check, and a Loading or Error state always lets the request
        // run again.
        if (!force && requestState.value is NetworkDataState.Success) return
        job?.cancel()
        job = scope.launch {
            accountProvider.currentAccount.collectFlow(this, AnnouncementsCollector(this, this@AnnouncementsProvider))
        }
    }

    /**
     * Keeps the announcements list in sync with the response, leaving out announcements
     * without a message and those that were already seen.
     */
    internal suspend fun trackResponse(response: PrivateServiceAnnouncementsResponse) =
        snapshotFlow { response.rows.value }.collectLatest { rows ->
            _announcements.value = rows
                .filter { it.message != null && it.rowId !in seenIds }
        }
}
