/*
 * Logs a failed inbox request, then launches on the given scope a call that passes an error state
 * to process with three blocks. From their bodies, these act as loading, error and success
 * handlers. Every block writes to viewModel.corporateActionsState, and the success block also
 * updates pagination and viewModel.inboxDocuments. That list is the same object published inside
 * the Success value, so later pages appended to it change what is already published without a new
 * state being set.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.inbox.InboxResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.process
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class InboxRequestHandler(
    key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope,
    val viewModel: CommunicationViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")

        scope.launch {
            // A failed request is handled as an error state without service error details
            NetworkDataState.Error<InboxResponse>(null).process(
                {
                    // A list that is already shown is kept rather than replaced by Loading, so
                    // fetching a further page does not blank the screen.
                    if (viewModel.corporateActionsState.value !is NetworkDataState.Success) {
                        viewModel.corporateActionsState.value = NetworkDataState.Loading
                    }
                },
                { serviceError: BoleroServiceError? ->
                    viewModel.corporateActionsState.value = NetworkDataState.Error<InboxResponse>(serviceError)
                },
                { response: InboxResponse ->
                    viewModel.pagination = PaginationState.Index(
                        viewModel.pagination.page,
                        response.items.size < 20,
                        false
                    )
                    val items = response.items
                    // Both conditions must hold: items empty with total 0 clears the list and
                    // publishes an empty Success. Empty items with total 5 fall to the next
                    // branches instead.
                    if (items.isEmpty() && response.total <= 0L) {
                        viewModel.inboxDocuments.clear()
                        viewModel.corporateActionsState.value = NetworkDataState.Success(viewModel.inboxDocuments)
                    } else if (viewModel.corporateActionsState.value is NetworkDataState.Success) {
                        // With Success already set, this page is appended in place, and
                        // corporateActionsState keeps pointing at the grown list.
                        viewModel.inboxDocuments.addAll(items)
                    } else {
                        // On a first load, stale entries are cleared before the new page is added
                        // and the list is published.
                        viewModel.inboxDocuments.clear()
                        viewModel.inboxDocuments.addAll(items)
                        viewModel.corporateActionsState.value = NetworkDataState.Success(viewModel.inboxDocuments)
                    }
                }
            )
        }
    }
}
