/*
 * Loads a breakfast news topic on demand and publishes the outcome as Compose state. fetchArticle
 * cancels any earlier job, sets state to Loading, sends a NewsTopicDetailRequest through the
 * handler's normal dispatcher and decodes the body with the handler's json instance. Each outcome
 * becomes a NetworkDataState written to state, and the callback passed to processWithDefaults
 * points article at the topic's first publication. If an errorHandler is set, it receives
 * session-expired or maintenance errors instead of state.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.requests.normal.news.NewsTopicDetailRequest
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Both holders are read by the screen. state starts as Loading, so progress shows before
 * fetchArticle is first called. Only serviceRequestHandler is kept as a property.
 */
class BreakfastNewsViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
    cashAccountProvider: CashAccountProvider,
) : ViewModel() {

    val state: MutableState<NetworkDataState<NewsTopicDetailResponse>> = mutableStateOf(NetworkDataState.Loading)
    /**
     * Holds the first publication of the last processed topic, or null because firstOrNull returns
     * null when the publication list is empty.
     */
    val article: MutableState<NewsTopicDetailResponse.Publication?> = mutableStateOf(null)
    /**
     * The outer coroutine of the latest fetchArticle call. The request coroutine is its child, so
     * cancelling this also cancels an in-flight request.
     */
    var job: Job? = null

    // loads the breakfast news topic and exposes its first publication as the article
    fun fetchArticle(topicId: String) {
        // Cancelling first means that when topics are fetched quickly one after another, a slower
        // earlier response cannot overwrite the state of the later topic.
        job?.cancel()
        job = viewModelScope.launch {
            val scope = this
            val request = NewsTopicDetailRequest(NewsHeadlineType.BREAKFAST_NEWS, topicId)
            val handler = this@BreakfastNewsViewModel.serviceRequestHandler
            // Fallback for failures outside the response branches. It logs, then launches a new
            // child of the outer coroutine that writes an Error carrying no service error, so the
            // screen does not stay on Loading.
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Timber.d(throwable, "NetworkRequest failed")
                scope.launch {
                    val errorState: NetworkDataState<NewsTopicDetailResponse> = NetworkDataState.Error(null)
                    errorState.processWithDefaults { article.value = it.publication.firstOrNull() }
                    state.value = errorState
                }
            }
            // Loading is set again on every call, so a screen that showed an earlier result or
            // error returns to progress while the new request runs.
            scope.launch(exceptionHandler) {
                val loading: NetworkDataState<NewsTopicDetailResponse> = NetworkDataState.Loading
                loading.processWithDefaults { article.value = it.publication.firstOrNull() }
                state.value = loading
                try {
                    val response = handler.normalDispatcher.request(request)
                    val json = handler.json
                    val body = response.body!!.string()
                    when (response.isSuccessful) {
                        // An empty successful body is decoded as "{}", so the response is built
                        // from the serializer's defaults instead of failing to parse.
                        true -> if (body.isEmpty()) {
                            val success = NetworkDataState.Success(
                                json.decodeFromString(NewsTopicDetailResponse.serializer(), "{}")
                            )
                            success.processWithDefaults { article.value = it.publication.firstOrNull() }
                            state.value = success
                        } else {
                            try {
                                val success = NetworkDataState.Success(
                                    json.decodeFromString(NewsTopicDetailResponse.serializer(), body)
                                )
                                success.processWithDefaults { article.value = it.publication.firstOrNull() }
                                state.value = success
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                Dynatrace.reportError("Deserialization failure success", e)
                                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to NewsTopicDetailResponse")
                                // Only the HTTP code is known here. For example, a 200 with
                                // malformed JSON yields BoleroServiceError(status = 200).
                                val fallbackError = BoleroServiceError(status = response.code)
                                // When errorHandler takes the error, state is not written and
                                // keeps the Loading value set above.
                                if (handler.errorHandler != null && fallbackError.isSessionExpiredOrMaintenance()) {
                                    handler.errorHandler?.invoke(fallbackError)
                                } else {
                                    val errorState = NetworkDataState.Error<NewsTopicDetailResponse>(fallbackError)
                                    errorState.processWithDefaults { article.value = it.publication.firstOrNull() }
                                    state.value = errorState
                                }
                            }
                        }

                        // Non-success bodies are parsed as the service's own error shape, so the
                        // screen can receive the server's error details.
                        false -> try {
                            val error = json.decodeFromString(BoleroServiceError.serializer(), body).apply {
                                // A status in the body is kept, and only a missing one is filled
                                // in. For example, a body without status on a 404 response gives
                                // status 404.
                                if (status == null) {
                                    status = response.code
                                }
                            }
                            if (handler.errorHandler != null && error != null && error.isSessionExpiredOrMaintenance()) {
                                handler.errorHandler?.invoke(error)
                            } else {
                                val errorState = NetworkDataState.Error<NewsTopicDetailResponse>(error)
                                errorState.processWithDefaults { article.value = it.publication.firstOrNull() }
                                state.value = errorState
                            }
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure error", e)
                            Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                            // Same fallback as the success branch: an error body that cannot be
                            // parsed still yields an error carrying the HTTP code.
                            val fallbackError = BoleroServiceError(status = response.code)
                            if (handler.errorHandler != null && fallbackError.isSessionExpiredOrMaintenance()) {
                                handler.errorHandler?.invoke(fallbackError)
                            } else {
                                val errorState = NetworkDataState.Error<NewsTopicDetailResponse>(fallbackError)
                                errorState.processWithDefaults { article.value = it.publication.firstOrNull() }
                                state.value = errorState
                            }
                        }
                    }
                } catch (e: MissingFieldException) {
                    Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                    // The handler is invoked directly because the exception is caught here. It
                    // then logs again and writes Error(null) to state.
                    exceptionHandler.handleException(scope.coroutineContext, e)
                } catch (e: CancellationException) {
                    // a cancelled request is dropped without updating the state
                } catch (e: Exception) {
                    Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
                    // Any other failure, such as a network exception from the request, ends in the
                    // same Error(null) state through the shared handler.
                    exceptionHandler.handleException(scope.coroutineContext, e)
                }
            }
        }
    }
}
