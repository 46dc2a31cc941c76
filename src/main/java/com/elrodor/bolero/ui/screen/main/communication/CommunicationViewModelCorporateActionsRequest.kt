/*
 * Runs one corporate-actions request for a single status group and writes the outcome into that
 * group's CorporateActionState. invoke marks the group as loading and dispatches the request
 * through the shared handler. It then decodes the body as either a CorporateActionResponse or a
 * BoleroServiceError and routes the result through applyState, which replaces the list or, when
 * loadMore is set, appends to it. For the past-events group, applyPastEvents renumbers item ids
 * after state changes, and session-expiry or maintenance errors go to the handler's errorHandler
 * instead of becoming an error state.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatus
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatusGroup
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.screen.main.communication.corpactions.state.CorporateActionState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Each instance is bound to one state object and one loadMore mode, and every invoke call mutates
 * that state in place.
 */
private class CommunicationViewModelCorporateActionsRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val loadMore: Boolean,
    private val state: CorporateActionState.GroupState,
) {

    suspend operator fun invoke() {
        applyState(NetworkDataState.Loading)
        applyPastEvents()
        try {
            val response = handler.normalDispatcher.request(request)
            val json = handler.json
            // The body is read once as a string so the same text can be decoded as either a
            // success payload or an error payload.
            val body = response.body!!.string()
            if (response.isSuccessful) {
                if (body.isEmpty()) {
                    // An empty successful body is decoded from an empty JSON object, so the
                    // response gets whatever defaults its serializer supplies instead of failing
                    // to parse.
                    applyState(NetworkDataState.Success(json.decodeFromString(CorporateActionResponse.serializer(), "{}")))
                } else {
                    try {
                        applyState(NetworkDataState.Success(json.decodeFromString(CorporateActionResponse.serializer(), body)))
                        applyPastEvents()
                        return
                    } catch (ex: Exception) {
                        // Cancellation is rethrown so it skips the deserialization reporting
                        // below.
                        if (ex is CancellationException) throw ex
                        Dynatrace.reportError("Deserialization failure success", ex)
                        Timber.d(ex, "💣 Failed to deserialize success to CorporateActionResponse")
                        // When errorHandler does not take the error, execution falls through to
                        // the applyPastEvents call after the outer if block.
                        if (handleError(BoleroServiceError(status = response.code))) {
                            return
                        }
                    }
                }
            } else {
                // Any failure while handling the error body falls back to a generic error
                try {
                    val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                        .apply { if (status == null) status = response.code }
                    if (handleError(error)) {
                        return
                    }
                    applyPastEvents()
                    return
                } catch (ex: Exception) {
                    if (ex is CancellationException) throw ex
                    Dynatrace.reportError("Deserialization failure error", ex)
                    Timber.d(ex, "💣 Failed to deserialize error to BoleroServiceError")

                    if (handleError(BoleroServiceError(status = response.code))) {
                        return
                    }
                }
            }
            applyPastEvents()
        } catch (ex: MissingFieldException) {
            Timber.d(ex, "💣 A required parameter is null. Please double check the parameters.")
            // Both this branch and the generic one below pass the exception to exceptionHandler
            // with the scope's context, while a CancellationException is swallowed without
            // reaching it.
            exceptionHandler.handleException(scope.coroutineContext, ex)
        } catch (ignored: CancellationException) {
        } catch (ex: Exception) {
            Timber.d(
                ex,
                "💣 This endpoint is most likely non-existent. Please double check the endpoint.",
            )
            exceptionHandler.handleException(scope.coroutineContext, ex)
        }
    }

    private suspend fun applyState(newState: NetworkDataState<CorporateActionResponse>) {
        // When loading more, fetched items are appended to the existing list and the loading flag
        // is driven.
        if (loadMore) {
            // In append mode, a Loading state only raises isRefreshing and leaves the current list
            // in dataState, so existing items stay visible.
            newState.process(onLoading = { state.isRefreshing.value = true })
            newState.asSuccess()?.data?.let { response ->
                state.dataState = state.dataState.transform { it + response.corporateActionsList }
                state.isExpanded.value = response.loadMore
            }
            // Error and Success both clear isRefreshing here.
            if (newState !is NetworkDataState.Loading) {
                state.isRefreshing.value = false
            }
        } else {
            // In replace mode, dataState takes the new state's kind directly, so a Loading or
            // Error state replaces the previous list.
            state.dataState =
                newState.transform { it.corporateActionsList }
            newState.processWithDefaults(onSuccess = { response ->
                state.isExpanded.value = response.loadMore
                state.isRefreshing.value = false
            })
        }
    }

    private suspend fun applyPastEvents() {
        if (state.statusGroup == CorporateActionStatusGroup.PAST_EVENTS) {
            // maxLength is 0 while loading. It is 1 when dataState holds no success, because
            // asSuccess gives null and 0 + 1 = 1.
            val maxLength =
                if (state.dataState is NetworkDataState.Loading) {
                    0L
                } else {
                    (state.dataState.asSuccess()?.data
                        ?.mapNotNull {
                            if (it.status == CorporateActionStatus.PAST_EVENT || it.status == CorporateActionStatus.COMPENSATION_DUE) {
                                it.itemId
                            } else {
                                null
                            }
                        }
                        ?.maxOrNull() ?: 0L) + 1
                }

            // Each call renumbers whatever list dataState holds at that moment, including items
            // already renumbered by an earlier call.
            state.dataState = state.dataState.transform {
                it.mapNotNull { corpaction ->
                    if (corpaction.status == CorporateActionStatus.PAST_EVENT || corpaction.status == CorporateActionStatus.COMPENSATION_DUE) {
                        val newId = corpaction.itemId.let {
                            // For example, past ids 3, 5 and 7 give maxLength 8 and new ids 5, 3
                            // and 1, so the order of those ids is reversed, while items with other
                            // statuses keep their ids.
                            maxLength - it
                        }
                        corpaction.copy(itemId = newId)
                    } else {
                        return@mapNotNull corpaction
                    }
                }
            }
        }
    }

    private suspend fun handleError(error: BoleroServiceError): Boolean {
        val errorHandler = handler.errorHandler
        // Returns true only when an errorHandler is set and the error is session-expired or
        // maintenance; then no Error state is applied and the caller returns early. Otherwise the
        // error becomes the state and false is returned.
        if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
            errorHandler(error)
            return true
        } else {
            applyState(NetworkDataState.Error(error))
            return false
        }
    }
}
