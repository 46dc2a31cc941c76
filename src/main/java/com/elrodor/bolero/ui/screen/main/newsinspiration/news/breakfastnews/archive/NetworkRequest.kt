/*
 * Sends one articles request and turns its outcome into view-model state. Each outcome is wrapped
 * in a NetworkDataState and passed to process with the same three lambdas. The loading lambda sets
 * Loading only while nothing is shown, the error lambda calls showError, and the success lambda
 * updates pagination and then appends or replaces rows. A 2xx body is decoded as
 * NewsTopicArticlesResponse, while any other status is decoded as BoleroServiceError, falling back
 * to an error that carries only the HTTP code. Session-expired or maintenance errors go to
 * errorHandler and end the call with no further view-model update, and thrown failures other than
 * cancellation go to the given CoroutineExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.news.NewsTopicArticlesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.process
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

/**
 * Runs inside the coroutine that fetchArticles launches. Every outcome ends in a write to
 * networkState, paginationState or articles, in a call to showError, or in errorHandler.
 */
suspend fun networkRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: BreakfastNewsArchiveViewModel,
) {
    // Before the call, Loading goes through process. Its onLoading lambda sets Loading only when
    // no Success is shown, so loading page 2 leaves the loaded rows on screen.
    NetworkDataState.Loading
        .process(
            onLoading = {
                if (viewModel.networkState.value !is NetworkDataState.Success) {
                    viewModel.networkState.value = NetworkDataState.Loading
                }
            },
            onError = { error: BoleroServiceError? ->
                viewModel.showError(error)
            },
            onSuccess = { response: NewsTopicArticlesResponse ->
                viewModel.apply {
                    // page keeps its value, and lastPageLoaded compares it with response.pages:
                    // page 3 of 3 gives true, page 2 of 3 gives false.
                    paginationState.value = PaginationState.Index(
                        page = paginationState.value.page,
                        lastPageLoaded = paginationState.value.page >= response.pages,
                    )
                    // A Success already wraps articles, so appending is enough. The first success
                    // instead clears stale rows, fills the list and publishes it as Success.
                    if (networkState.value is NetworkDataState.Success) {
                        articles.addAll(response.rows)
                    } else {
                        articles.clear()
                        articles.addAll(response.rows.toList())
                        // Success holds the same SnapshotStateList rather than a copy, so later
                        // appends are observed through it.
                        networkState.value = NetworkDataState.Success(articles)
                    }
                }
            }
        )

    try {
        // The body is read once as text here and reused by every branch below.
        val networkResponse = serviceRequestHandler.normalDispatcher.request(request)
        val response = networkResponse.body!!.string()

        // handle request
        if (networkResponse.isSuccessful) {
            // A 2xx reply with no body text is decoded from an empty JSON object, so the response
            // holds only its default values. This decode sits outside the inner try, so a missing
            // required field lands in the outer MissingFieldException catch.
            if (response.isEmpty()) {
                val success: NewsTopicArticlesResponse = serviceRequestHandler.json.decodeFromString(NewsTopicArticlesResponse.serializer(), "{}")

                // Handled by the same three lambdas as the Loading pass above.
                NetworkDataState.Success(success)
                    .process(
                        onLoading = {
                            if (viewModel.networkState.value !is NetworkDataState.Success) {
                                viewModel.networkState.value = NetworkDataState.Loading
                            }
                        },
                        onError = { error: BoleroServiceError? ->
                            viewModel.showError(error)
                        },
                        onSuccess = { response: NewsTopicArticlesResponse ->
                            viewModel.apply {
                                paginationState.value = PaginationState.Index(
                                    page = paginationState.value.page,
                                    lastPageLoaded = paginationState.value.page >= response.pages
                                )
                                if (networkState.value is NetworkDataState.Success) {
                                    articles.addAll(response.rows)
                                } else {
                                    articles.clear()
                                    articles.addAll(response.rows.toList())
                                    networkState.value = NetworkDataState.Success(articles)
                                }
                            }
                        }
                    )
            } else {
                // A 2xx body that fails to decode becomes an Error with the HTTP status instead of
                // reaching the outer catches.
                try {
                    val success: NewsTopicArticlesResponse =
                        serviceRequestHandler.json.decodeFromString(NewsTopicArticlesResponse.serializer(), response)

                    // Decoded page rows go through onSuccess, which updates lastPageLoaded and
                    // appends or replaces articles.
                    NetworkDataState.Success(success)
                        .process(
                            onLoading = {
                                if (viewModel.networkState.value !is NetworkDataState.Success) {
                                    viewModel.networkState.value = NetworkDataState.Loading
                                }
                            },
                            onError = { error: BoleroServiceError? ->
                                viewModel.showError(error)
                            },
                            onSuccess = { response: NewsTopicArticlesResponse ->
                                viewModel.apply {
                                    paginationState.value = PaginationState.Index(
                                        page = paginationState.value.page,
                                        lastPageLoaded = paginationState.value.page >= response.pages
                                    )
                                    if (networkState.value is NetworkDataState.Success) {
                                        articles.addAll(response.rows)
                                    } else {
                                        articles.clear()
                                        articles.addAll(response.rows.toList())
                                        networkState.value = NetworkDataState.Success(articles)
                                    }
                                }
                            }
                        )
                } catch (e: CancellationException) {
                    // Left to the outer handler, which ignores it
                    throw e
                } catch (e: Exception) {
                    // The decode failure is reported and logged, then turned into an error state
                    // the view model can show.
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to NewsTopicArticlesResponse")

                    // Only the real HTTP status is kept.
                    NetworkDataState.Error<NewsTopicArticlesResponse>(
                        BoleroServiceError(
                            status = networkResponse.code,
                        ).apply {
                            // Notify about logout if needed
                            if (serviceRequestHandler.errorHandler != null && this.isSessionExpiredOrMaintenance()) {
                                // apply is inline, so the return below leaves networkRequest
                                // itself. The session or maintenance case is left to errorHandler,
                                // and the view model is not updated.
                                serviceRequestHandler.errorHandler?.invoke(this)

                                // Stop loading
                                return
                            }
                        }
                    )
                        .process(
                            onLoading = {
                                if (viewModel.networkState.value !is NetworkDataState.Success) {
                                    viewModel.networkState.value = NetworkDataState.Loading
                                }
                            },
                            onError = { error: BoleroServiceError? ->
                                viewModel.showError(error)
                            },
                            onSuccess = { response: NewsTopicArticlesResponse ->
                                viewModel.apply {
                                    paginationState.value = PaginationState.Index(
                                        page = paginationState.value.page,
                                        lastPageLoaded = paginationState.value.page >= response.pages
                                    )
                                    if (networkState.value is NetworkDataState.Success) {
                                        articles.addAll(response.rows)
                                    } else {
                                        articles.clear()
                                        articles.addAll(response.rows.toList())
                                        networkState.value = NetworkDataState.Success(articles)
                                    }
                                }
                            }
                        )
                }
            }
        } else {
            // Non-2xx replies are read as a BoleroServiceError body.
            try {
                val error: BoleroServiceError =
                    serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), response).apply {
                        // A body without a status takes the HTTP code before the session check
                        // below; for example, a 503 reply whose body lacks a status gets status
                        // 503.
                        if (this.status == null) {
                            this.status = networkResponse.code
                        }

                        // Notify about logout if needed
                        if (serviceRequestHandler.errorHandler != null && isSessionExpiredOrMaintenance()) {
                            // Same non-local return as in the 2xx fallback: errorHandler takes
                            // over and nothing is passed to the view model.
                            serviceRequestHandler.errorHandler?.invoke(this)

                            // Stop loading
                            return
                        }
                    }

                // Any other decoded error reaches showError, which either steps a later page back
                // or shows Error.
                NetworkDataState.Error<NewsTopicArticlesResponse>(error)
                    .process(
                        onLoading = {
                            if (viewModel.networkState.value !is NetworkDataState.Success) {
                                viewModel.networkState.value = NetworkDataState.Loading
                            }
                        },
                        onError = { error: BoleroServiceError? ->
                            viewModel.showError(error)
                        },
                        onSuccess = { response: NewsTopicArticlesResponse ->
                            viewModel.apply {
                                paginationState.value = PaginationState.Index(
                                    page = paginationState.value.page,
                                    lastPageLoaded = paginationState.value.page >= response.pages
                                )
                                if (networkState.value is NetworkDataState.Success) {
                                    articles.addAll(response.rows)
                                } else {
                                    articles.clear()
                                    articles.addAll(response.rows.toList())
                                    networkState.value = NetworkDataState.Success(articles)
                                }
                            }
                        }
                    )
            } catch (e: Exception) {
                // A non-2xx body that is not a BoleroServiceError still ends as an Error, carrying
                // the HTTP status.
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")

                // Built like the 2xx decode fallback: it carries only the status, with the same
                // session check and early return.
                NetworkDataState.Error<NewsTopicArticlesResponse>(
                    BoleroServiceError(
                        status = networkResponse.code,
                    ).apply {
                        // Notify about logout if needed
                        if (serviceRequestHandler.errorHandler != null && this.isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(this)

                            // Stop loading
                            return
                        }
                    }
                )
                    .process(
                        onLoading = {
                            if (viewModel.networkState.value !is NetworkDataState.Success) {
                                viewModel.networkState.value = NetworkDataState.Loading
                            }
                        },
                        onError = { error: BoleroServiceError? ->
                            viewModel.showError(error)
                        },
                        onSuccess = { response: NewsTopicArticlesResponse ->
                            viewModel.apply {
                                paginationState.value = PaginationState.Index(
                                    page = paginationState.value.page,
                                    lastPageLoaded = paginationState.value.page >= response.pages
                                )
                                // Here this is the view model from apply; these lambdas match the
                                // ones in every other branch.
                                if (this.networkState.value is NetworkDataState.Success) {
                                    articles.addAll(response.rows)
                                } else {
                                    articles.clear()
                                    articles.addAll(response.rows.toList())
                                    this.networkState.value = NetworkDataState.Success(articles)
                                }
                            }
                        }
                    )
            }
        }
    } catch (e: MissingFieldException) {
        // The empty-body decode has no inner catch, so a missing field ends here. The handler then
        // reports an Error with no service detail.
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        // scope.coroutineContext is passed only as the context argument; the handler updates state
        // through its own stored scope.
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        // Intentionally ignore this exception
    } catch (e: Exception) {
        // Anything else thrown while sending the request or reading its body also goes to
        // exceptionHandler.
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}
