/*
 * Loads the user's newsletter subscriptions from the service and turns them into a two-level
 * category map of row UI states, held in one Compose state. When the user saves, it sends the
 * edited rows back. load must run first because it sets controls, which map building, the local
 * in-app row and the save messages all read. Both requests go through execute. It first reports
 * Loading to a callback, then a Success or an Error, unless the request is cancelled or a
 * session-expired or maintenance error is passed to the global handler instead. A locally stored
 * in-app row is mixed into the map for display and filtered out again before the update request is
 * built.
 */
package com.elrodor.bolero.ui.screen.main.settings.newsletters

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.settings.NewslettersCategoryType
import com.elrodor.bolero.data.model.requests.normal.settings.newsletter.NewsletterSubscriptionsRequest
import com.elrodor.bolero.data.model.requests.normal.settings.newsletter.NewsletterSubscriptionsUpdateRequest
import com.elrodor.bolero.data.model.responses.settings.NewsletterSubscription
import com.elrodor.bolero.data.model.responses.settings.NewsletterSubscriptionsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterCategoryUi
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterSubscriptionUiState
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterSubscriptionsOverviewUiState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class NewslettersViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val globalStorage: GlobalStorage,
) : ViewModel() {

    /**
     * Set by load and read by map building, the in-app row and the save messages, so any of those
     * running before load throws UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
    /**
     * Raw response from the last successful load or save, kept so that saving can copy it and
     * change only the email and the subscribed flags.
     */
    private var subscriptionsResponse: NewsletterSubscriptionsResponse? = null
    /**
     * When non-null, onSaveButtonClicked stores this local preference before anything else.
     */
    var actuaInAppEnabled: Boolean? = null
    /**
     * Single source of screen state; saveChanges parks it on Loading and puts back the earlier
     * value on error.
     */
    private val state = mutableStateOf<NetworkDataState<NewsletterSubscriptionsOverviewUiState>>(NetworkDataState.Loading)
    /**
     * Recomputed only when state changes, so the same row objects, and the toggles they hold,
     * survive recompositions until a load or save result replaces the map.
     */
    val subscriptionsState by derivedStateOf {
        getSubscriptionUiStates()
    }

    fun load(aScreenControls: ScreenControls) {
        this.controls = aScreenControls
        // The outer launch only hands off to execute, which starts its own coroutine.
        viewModelScope.launch {
            val request = NewsletterSubscriptionsRequest()
            execute(request) { result ->
                result.process(
                    onError = { state.value = NetworkDataState.Error(it) },
                    onSuccess = { onNewslettersLoaded(result) }
                )
            }
        }
    }

    private fun execute(
        request: NormalServiceRequest<*>,
        onResult: suspend (NetworkDataState<NewsletterSubscriptionsResponse>) -> Unit,
    ) {
        val scope = viewModelScope
        // Last-resort path: logs the failure and reports Error(null) from a new coroutine. The
        // catch blocks below also call it directly.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.Forest.d(throwable, "NetworkRequest failed")
            scope.launch { onResult(NetworkDataState.Error(null)) }
        }
        scope.launch(exceptionHandler) {
            // Callers see Loading before any network work; saveChanges has already set it itself.
            onResult(NetworkDataState.Loading)
            try {
                val response = serviceRequestHandler.normalDispatcher.request(request)
                val json = serviceRequestHandler.json
                // A null body throws here, lands in the generic catch below and ends as
                // Error(null).
                val body = response.body!!.string()
                if (response.isSuccessful) {
                    // An empty success body is decoded as an empty JSON object. If the response
                    // type has required fields, this throws MissingFieldException outside the
                    // inner try, and the outer catch turns it into Error(null).
                    if (body.isEmpty()) {
                        onResult(
                            NetworkDataState.Success(
                                json.decodeFromString(NewsletterSubscriptionsResponse.serializer(), "{}")
                            )
                        )
                    } else {
                        // The callback runs inside this try, so an exception it throws is also
                        // handled here as a failed decode.
                        try {
                            onResult(
                                NetworkDataState.Success(
                                    json.decodeFromString(NewsletterSubscriptionsResponse.serializer(), body)
                                )
                            )
                        } catch (e: CancellationException) {
                            // A cancelled request ends without reporting anything
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure success", e)
                            Timber.Forest.d(
                                e,
                                "\ud83d\udca3 Failed to deserialize success to NewsletterSubscriptionsResponse"
                            )
                            // The body could not be read as a response, so only the HTTP code is
                            // kept; for example, 200 gives status 200.
                            val error = BoleroServiceError(status = response.code)
                            val globalErrorHandler = serviceRequestHandler.errorHandler
                            // Session-expired or maintenance errors go to the global handler
                            // instead of onResult, so the caller's last report stays Loading.
                            if (globalErrorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                globalErrorHandler(error)
                            } else {
                                onResult(NetworkDataState.Error(error))
                            }
                        }
                    }
                } else {
                    try {
                        // Error bodies are read in the service error shape; one without a status
                        // takes the HTTP code, for example 503.
                        val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                        if (error.status == null) {
                            error.status = response.code
                        }
                        val globalErrorHandler = serviceRequestHandler.errorHandler
                        if (globalErrorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            globalErrorHandler(error)
                        } else {
                            onResult(NetworkDataState.Error(error))
                        }
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.Forest.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
                        // The error body could not be read, so the error falls back to just the
                        // HTTP code.
                        val error = BoleroServiceError(status = response.code)
                        val globalErrorHandler = serviceRequestHandler.errorHandler
                        if (globalErrorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            globalErrorHandler(error)
                        } else {
                            onResult(NetworkDataState.Error(error))
                        }
                    }
                }
            } catch (e: MissingFieldException) {
                Timber.Forest.d(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
                // The exception is caught here, so the handler is invoked by hand; it then reports
                // Error(null).
                exceptionHandler.handleException(scope.coroutineContext, e)
            } catch (e: CancellationException) {
                // A cancelled request ends without reporting anything
            } catch (e: Exception) {
                // Covers network failures and anything else thrown above that the inner blocks did
                // not catch.
                Timber.Forest.d(
                    e,
                    "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint."
                )
                exceptionHandler.handleException(scope.coroutineContext, e)
            }
        }
    }

    /**
     * Builds category, then subcategory, then rows; groupBy keeps the order in which each key
     * first appears. Example: [A(category X), B(category Y)] becomes [A, in-app, B], so the groups
     * come out as X, the in-app row's category, then Y, provided those three differ.
     */
    private suspend fun buildCategoryMap(subscriptions: List<NewsletterSubscription>?): Map<NewsletterCategoryUi, Map<NewsletterCategoryUi, List<NewsletterSubscriptionUiState>>> {
        // The in-app row goes second, or first when the list is empty: minOf(1, 0) is 0 and
        // minOf(1, 3) is 1.
        val plusActuaAppNews = subscriptions.orEmpty().toMutableList().apply {
            add(
                minOf(1, size),
                createActuaInAppSubscription()
            )
        }

        // fromString may give null, and null then stands as a key with a null label.
        return plusActuaAppNews
            .groupBy { NewslettersCategoryType.fromString(it.category) }
            .mapKeys {
                val type = it.key
                val screenControls = controls
                // Labels are read from resources with a blocking call, which needs controls to be
                // set.
                NewsletterCategoryUi(
                    categoryType = type,
                    label = type?.stringResId?.let { screenControls.resources.getStringBlocking(it) }
                )
            }
            .mapValues {
                it.value.groupBy { product ->
                    NewslettersCategoryType.fromString(product.subCategory)
                }
                    .mapKeys {
                        val screenControls = controls
                        NewsletterCategoryUi(
                            categoryType = it.key,
                            label = it.key?.stringResId?.let { screenControls.resources.getStringBlocking(it) }
                        )
                    }
                    .mapValues {
                        it.value.map {
                            // A missing name becomes empty and a missing subscribed flag counts as
                            // unchecked.
                            NewsletterSubscriptionUiState(
                                id = it.id,
                                name = it.name.orEmpty(),
                                initialChecked = it.subscribed ?: false
                            )
                        }
                    }
            }
    }

    private suspend fun onNewslettersLoaded(response: NetworkDataState<NewsletterSubscriptionsResponse>) {
        // The raw response is cached before the state is rebuilt, because saving copies from it.
        subscriptionsResponse = response.asSuccess()?.data
        state.value = transform(response) {
            NewsletterSubscriptionsOverviewUiState(email = it.email, map = buildCategoryMap(it.subscriptions))
        }
    }

    /**
     * Suspends until showActuaInAppFlow emits once; a null value counts as subscribed.
     */
    private suspend fun createActuaInAppSubscription(): NewsletterSubscription = NewsletterSubscription(
        category = NewslettersCategoryType.CATEGORY_ACTUA_APP.id,
        id = ACTUA_APP_NEWS_ID,
        // String resource holding the display name of the Actua in-app newsletter
        name = controls.resources.getStringBlocking(2131822496),
        subscribed = globalStorage.showActuaInAppFlow.first() ?: true
    )

    /**
     * Returns null unless the state is a Success whose data and map are both present. Rows are
     * flattened category by category into a new list that holds the same row objects as the map,
     * so toggles made through subscriptionsState are read here too.
     */
    private fun getSubscriptionUiStates(): ArrayList<NewsletterSubscriptionUiState>? {
        val currentState = state.value
        if (currentState !is NetworkDataState.Success<*>) return null
        val overallState = currentState.data as NewsletterSubscriptionsOverviewUiState? ?: return null
        val categories = overallState.map?.values ?: return null
        return ArrayList(
            categories
                .flatMap { it.values }
                .flatten()
        )
    }

    fun getState() = state.value

    /** Whether the save button may be pressed: a valid e-mail and a change to save. */
    val saveEnabledState: State<Boolean> = derivedStateOf(SaveButtonEnabledActionHandler(this))

    /** The rows of the loaded overview, read by the screen and the save action under this name. */
    @get:JvmName("subscriptionUiStatesOrNull")
    val subscriptionUiStates: ArrayList<NewsletterSubscriptionUiState>?
        get() = subscriptionsState

    /**
     * previousState is captured before Loading is set, so a failed save puts back the overview the
     * user was editing, with its row toggles, and shows the error message.
     */
    private fun saveChanges(updatedResponse: NewsletterSubscriptionsResponse) {
        val previousState = state.value
        state.value = NetworkDataState.Loading
        val request = NewsletterSubscriptionsUpdateRequest(updatedResponse)
        // A successful save rebuilds the whole map from the returned response, which resets every
        // row to the service's flags.
        execute(request) { result ->
            result.process(
                onError = { error ->
                    state.value = previousState
                    val message = error.toBoleroMessage(controls.resources)
                    controls.messageController.show(message)
                },
                onSuccess = {
                    // String resource confirming that the changes were saved
                    controls.messageController.show(
                        BoleroMessage.Success(controls.resources.getStringBlocking(2131822469))
                    )
                    onNewslettersLoaded(result)
                }
            )
        }
    }

    fun onSaveButtonClicked() {
        viewModelScope.launch {
            // This is stored before any check below, so the local preference is kept even if the
            // save returns early.
            actuaInAppEnabled?.let {
                globalStorage.storeShowInAppBreakfastNews(it)
            }
            // Nothing is sent unless the overview is loaded and a raw response is cached.
            val success = getState().asSuccess() ?: return@launch
            val dataUpdated = (success.data as NewsletterSubscriptionsOverviewUiState?) ?: return@launch
            val subscriptions = subscriptionsResponse?.subscriptions
            val uiStates = getSubscriptionUiStates()
            // Rows are matched to response entries by id, and rows whose id is missing from the
            // response are dropped.
            val subscriptionsById = subscriptions?.associateBy { it.id }
            // The Actua in-app entry is stored locally and never sent to the service
            val updatedSubscriptions = uiStates
                ?.filter { subscriptionsById?.get(it.id) != null && it.id != ACTUA_APP_NEWS_ID }
                ?.mapNotNull { uiState ->
                    subscriptionsById?.get(uiState.id)?.copy(subscribed = uiState.subscriptionActiveState.value)
                }
            val model = subscriptionsResponse ?: return@launch
            // Every other response field is kept. The subscriptions list follows the row order
            // from the map, not the response order.
            val copy = model.copy(email = dataUpdated.emailState.value.text, subscriptions = updatedSubscriptions)
            saveChanges(copy)
        }
    }

    companion object {
        /**
         * Id that marks the local row both in the map and in the save filter.
         */
        private const val ACTUA_APP_NEWS_ID = "actua_in_app"
    }
}
