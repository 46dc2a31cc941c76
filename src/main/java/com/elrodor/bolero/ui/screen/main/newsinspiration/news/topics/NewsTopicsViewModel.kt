/*
 * Loads three news topic lists at the same time into Compose state holders, each moving through
 * Loading, Success or Error. fetchTopics cancels any earlier run, then starts one parent
 * coroutine; each topicRequest call launches a child under it and returns at once. Each child
 * writes only its own MutableState through its callback. topicRequest builds the request and
 * decodes the success or error body with the handler's json. When the handler has an errorHandler,
 * session-expired or maintenance errors go to it instead of the state, and thrown exceptions end
 * as Error(null).
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.requests.normal.news.NewsTopicArticlesRequest
import com.elrodor.bolero.data.model.responses.news.NewsTopicArticlesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class NewsTopicsViewModel(
	private val serviceRequestHandler: ServiceRequestHandler,
	accountProvider: AccountProvider,
	portfolioProvider: PortfolioProvider,
	cashAccountProvider: CashAccountProvider,
) : ViewModel() {
	/**
	 * Holds the parent coroutine of the last fetch, so the next fetch can cancel all three of its
	 * child requests together.
	 */
	var job: Job? = null

	// State
	val boleroLiveState: MutableState<NetworkDataState<NewsTopicArticlesResponse>> = mutableStateOf(NetworkDataState.Loading)
	val inThePictureState: MutableState<NetworkDataState<NewsTopicArticlesResponse>> = mutableStateOf(NetworkDataState.Loading)
	val boleroTopicsState: MutableState<NetworkDataState<NewsTopicArticlesResponse>> = mutableStateOf(NetworkDataState.Loading)

	fun fetchTopics() {
		// Cancelling the parent also cancels the children launched on its scope, so responses from
		// an earlier fetch cannot overwrite the states after a refetch.
		job?.cancel()
		job = viewModelScope.launch {
			// Page sizes are 10, 10 and 40; the three requests run side by side because
			// topicRequest only launches and does not wait.
			topicRequest(this, 10, NewsHeadlineType.BOLERO_LIVE) { state ->
				boleroLiveState.value = state
			}
			topicRequest(this, 10, NewsHeadlineType.IN_THE_PICTURE) { state ->
				inThePictureState.value = state
			}
			topicRequest(this, 40, NewsHeadlineType.BOLERO_TOPICS) { state ->
				boleroTopicsState.value = state
			}
		}
	}

	private fun topicRequest(
		scope: CoroutineScope,
		pageSize: Int,
		type: NewsHeadlineType,
		stateDispatcher: suspend (state: NetworkDataState<NewsTopicArticlesResponse>) -> Unit,
	) {
		// A type with no path segment makes no network call; its state is set straight to Success
		// with null data.
		if (type.pathSegment() == null) {
			scope.launch {
				@Suppress("UNCHECKED_CAST") stateDispatcher(NetworkDataState.Success(null) as NetworkDataState<NewsTopicArticlesResponse>)
			}
		} else {
			// Always asks for page 1 with the caller's page size.
			val request = NewsTopicArticlesRequest(
				type,
				1,
				pageSize,
				2,
			)
			// Called directly from the catch blocks below; it logs the exception and launches a
			// new coroutine that posts Error(null).
			val exceptionHandler = CoroutineExceptionHandler { _, exception ->
				Timber.d(exception, "NetworkRequest failed")
				scope.launch {
					stateDispatcher(NetworkDataState.Error(null))
				}
			}
			scope.launch(exceptionHandler) {
				// Loading is posted first, so a refetch resets a state that earlier held Success
				// or Error.
				stateDispatcher(NetworkDataState.Loading)
				try {
					val response = serviceRequestHandler.normalDispatcher.request(request)
					val handler = serviceRequestHandler
					val json = handler.json
					// The body is read once into a string and used by both branches.
					val body = response.body!!.string()
					when (response.isSuccessful) {
						true -> {
							// An empty 2xx body is decoded as "{}"; if a required field is
							// missing, the MissingFieldException is caught below and ends as
							// Error(null).
							if (body.isEmpty()) {
								stateDispatcher(
									NetworkDataState.Success(json.decodeFromString(NewsTopicArticlesResponse.serializer(), "{}"))
								)
							} else {
								try {
									val data = json.decodeFromString(NewsTopicArticlesResponse.serializer(), body)
									stateDispatcher(NetworkDataState.Success(data))
								} catch (e: CancellationException) {
									throw e
								} catch (e: Exception) {
									Dynatrace.reportError("Deserialization failure success", e)
									Timber.d(e, "\ud83d\udca3 Failed to deserialize success to NewsTopicArticlesResponse")
									val error = BoleroServiceError(status = response.code)
									// When the handler takes the error, this state gets no new
									// value and stays Loading.
									if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
										handler.errorHandler?.invoke(error)
									} else {
										stateDispatcher(NetworkDataState.Error(error))
									}
								}
							}
						}

						false -> {
							try {
								val error = json.decodeFromString(BoleroServiceError.serializer(), body).apply {
									// A status in the body is kept; only a missing one is filled
									// in, so a body without a status on a 503 response gives
									// status 503.
									if (status == null) {
										status = response.code
									}
								}
								if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
									handler.errorHandler?.invoke(error)
								} else {
									stateDispatcher(NetworkDataState.Error(error))
								}
							} catch (e: Exception) {
								Dynatrace.reportError("Deserialization failure error", e)
								Timber.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
								val error = BoleroServiceError(status = response.code)
								if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
									handler.errorHandler?.invoke(error)
								} else {
									stateDispatcher(NetworkDataState.Error(error))
								}
							}
						}
					}
				} catch (e: MissingFieldException) {
					// Most likely thrown by the "{}" decode above, because parse failures of a
					// non-empty body are caught inside the branches.
					Timber.d(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
					exceptionHandler.handleException(scope.coroutineContext, e)
				} catch (e: CancellationException) {
					// A cancelled request is dropped without reporting
				} catch (e: Exception) {
					// Any other failure, such as the request call throwing, also ends as
					// Error(null).
					Timber.d(e, "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.")
					exceptionHandler.handleException(scope.coroutineContext, e)
				}
			}
		}
	}

	companion object
}
