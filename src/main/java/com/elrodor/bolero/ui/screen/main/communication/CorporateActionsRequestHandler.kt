/*
 * Logs a failed corporate-actions request, then turns it into an error state on the given scope.
 * The handler passes that state through the same blocks a received response would use. A fresh
 * load first sets the group's dataState from the error with the transform block. A load-more hands
 * the error to the append block instead and leaves dataState as it was. A past-events group then
 * has its current dataState transformed so its items are marked read; the block factories all
 * capture and write the shared GroupState.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatusGroup
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.screen.main.communication.corpactions.state.CorporateActionState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CorporateActionsRequestHandler(
    key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope,
    val loadMore: Boolean,
    val state: CorporateActionState.GroupState
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    /**
     * handleException itself is not a suspend function, while every block below is a suspend
     * lambda, so the handling must be launched as a coroutine on scope.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")

        scope.launch {
            // A failed request is handled as an error state without service error details
            val error = NetworkDataState.Error<Nothing>(null)
            // The load-more path does not assign dataState here, so whatever the group already
            // shows stays in place.
            if (loadMore) {
                error.processWithDefaults(onSuccess = corporateActionsLoadMoreBlock(state))
            } else {
                // dataState is replaced before processing, so the process block sees the group
                // already holding the transformed error.
                state.dataState = error.transform(corporateActionsTransformBlock())
                error.processWithDefaults(onSuccess = corporateActionsProcessBlock(state))
            }
            // This check runs after either branch, so the read marking applies to whatever
            // dataState holds at this point, on fresh loads and load-mores alike.
            if (state.statusGroup == CorporateActionStatusGroup.PAST_EVENTS) {
                state.dataState = state.dataState.transform(corporateActionsPastBlock(state))
            }
        }
    }
}

/** A further page is appended to the items the group already shows. */
private fun corporateActionsLoadMoreBlock(state: CorporateActionState.GroupState): suspend (CorporateActionResponse) -> Unit = { response ->
    val shown = state.dataState.asSuccess()?.data.orEmpty()
    state.dataState = NetworkDataState.Success(shown + response.corporateActionsList)
    state.isExpanded.value = response.loadMore
    state.isRefreshing.value = false
}

/** A fresh load shows the received items. */
private fun corporateActionsTransformBlock(): suspend (CorporateActionResponse) -> List<CorporateActionResponse.Item> = { it.corporateActionsList }

/** After a fresh load the group stays expandable while the server has more. */
private fun corporateActionsProcessBlock(state: CorporateActionState.GroupState): suspend (CorporateActionResponse) -> Unit = { response ->
    state.isExpanded.value = response.loadMore
    state.isRefreshing.value = false
}

/** Past events count as read once they are shown. */
private fun corporateActionsPastBlock(state: CorporateActionState.GroupState): suspend (List<CorporateActionResponse.Item>) -> List<CorporateActionResponse.Item> = { items ->
    items.onEach { it.read = true }
}
