package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.corpactions.CorporateActionRequest
import com.elrodor.bolero.data.model.requests.normal.inbox.InboxDocumentDeleteRequest
import com.elrodor.bolero.data.model.requests.normal.inbox.InboxDocumentReadRequest
import com.elrodor.bolero.data.model.requests.normal.inbox.InboxRequest
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse
import com.elrodor.bolero.data.model.responses.inbox.InboxItemResponse
import com.elrodor.bolero.data.model.responses.inbox.InboxResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.ext.collectFlow
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import timber.log.Timber

/**
 * The unread counts of the inbox and of the corporate actions of the current account, and the
 * inbox document actions (read state, delete).
 */
class CommunicationProvider(
    dispatcher: CoroutineDispatcher,
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
) {
    private val scope = CoroutineScope(dispatcher)
    private var requestJob: Job? = null
    private val inboxState = MutableStateFlow<NetworkDataState<InboxResponse>>(NetworkDataState.Loading)
    private val corporateActionState =
        MutableStateFlow<NetworkDataState<CorporateActionResponse>>(NetworkDataState.Loading)

    /** A failed count request only logs; the count stays at its last value. */
    @JvmField
    val exceptionHandler = CoroutineExceptionHandler { _, exception -> Timber.d(exception, "NetworkRequest failed") }

    val inboxCountFlow: Flow<Long> = inboxState.map { it.asSuccess()?.data?.total ?: 0L }
    val corporateActionCountFlow: Flow<Long> = corporateActionState.map { it.asSuccess()?.data?.totalUnread ?: 0L }
    val unreadCountFlow: Flow<Long> = combine(inboxCountFlow, corporateActionCountFlow) { inbox, actions -> inbox + actions }

    /**
     * Requests both counts for the current account. Without force, counts already loaded are kept;
     * after a change (skipDelay false) the backend gets a second before they are read again.
     */
    fun refresh(force: Boolean, skipDelay: Boolean = true) {
        if (!force && inboxState.value is NetworkDataState.Success && corporateActionState.value is NetworkDataState.Success) return
        requestJob?.cancel()
        requestJob = scope.launch {
            if (!skipDelay) delay(1_000L)
            collectFlow(accountProvider.currentAccount, this, CommunicationRequestCollector(true, this, this@CommunicationProvider, true))
        }
    }

    suspend fun requestInbox(request: InboxRequest) {
        inboxState.value = fetch(request, InboxResponse.serializer())
    }

    suspend fun requestCorporateActions(request: CorporateActionRequest) {
        corporateActionState.value = fetch(request, CorporateActionResponse.serializer())
    }

    suspend fun removeDocument(documentId: String): NetworkDataState<InboxItemResponse> {
        val account = accountProvider.currentAccount.value ?: return NetworkDataState.Error(null)
        return fetch(InboxDocumentDeleteRequest(account.rowId, documentId), InboxItemResponse.serializer())
    }

    suspend fun setDocumentReadState(documentId: String, isRead: Boolean): NetworkDataState<InboxItemResponse> {
        val account = accountProvider.currentAccount.value ?: return NetworkDataState.Error(null)
        return fetch(InboxDocumentReadRequest(account.rowId, documentId, isRead), InboxItemResponse.serializer())
    }

    /**
     * The decoded answer, or the error body the server sent; an expired session or maintenance also
     * goes to the global error handler.
     */
    internal suspend fun <T> fetch(request: NormalServiceRequest<T>, serializer: KSerializer<T>): NetworkDataState<T> =
        try {
            val response = serviceRequestHandler.normalDispatcher.request(request)
            val body = response.body?.string().orEmpty()
            if (response.isSuccessful) {
                NetworkDataState.Success(serviceRequestHandler.json.decodeFromString(serializer, body.ifEmpty { "{}" }))
            } else {
                val error = try {
                    serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), body)
                } catch (e: Exception) {
                    BoleroServiceError()
                }
                if (error.status == null) error.status = response.code
                val errorHandler = serviceRequestHandler.errorHandler
                if (errorHandler != null && error.isSessionExpiredOrMaintenance()) errorHandler.invoke(error)
                NetworkDataState.Error(error)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.d(e, "NetworkRequest failed")
            NetworkDataState.Error(null)
        }
}
