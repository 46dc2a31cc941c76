/*
 * Loads one news article by id and writes the outcome into the view model's articleState.
 * fetchArticleBlock builds the request and launches a coroutine guarded by a
 * NewsArticleNetworkErrorHandler bound to the same scope. That coroutine sets Loading, then
 * decodes the response body: a 2xx body as NewsArticleResponse and any other body as
 * BoleroServiceError. When decoding fails, the code falls back to a BoleroServiceError that
 * carries only the HTTP status. Session-expiry or maintenance errors go to the request handler's
 * errorHandler, if one is set, instead of to the state, and exceptions from the request itself end
 * up as Error(null).
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.article

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.news.NewsArticleRequest
import com.elrodor.bolero.data.model.responses.news.NewsArticleResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * The receiver scope runs both the fetch coroutine and the error handler's later update of
 * articleState.
 */
internal fun CoroutineScope.fetchArticleBlock(
    articleId: String,
    viewModel: NewsArticleViewModel,
) {
    val request = NewsArticleRequest(articleId)

    val requestHandler = viewModel.serviceRequestHandler
    val networkExceptionHandler =
        NewsArticleNetworkErrorHandler(CoroutineExceptionHandler.Key, this, viewModel)
    launch(networkExceptionHandler) {
        try {
            //show progress bar
            viewModel.articleState.value = NetworkDataState.Loading

            //perform request
            val response = requestHandler.normalDispatcher.request(request)
            // A null body throws here and, like any other exception from the request, reaches the
            // last catch below, which ends in Error(null).
            val responseBody = response.body!!.string()
            val isSuccessful = response.isSuccessful
            val status = response.code

            if (isSuccessful) {
                // An empty 2xx body is decoded as an empty JSON object, so it succeeds only if
                // every NewsArticleResponse field has a default; otherwise the
                // MissingFieldException is not caught by the inner blocks and reaches the outer
                // catch.
                if (responseBody.isEmpty()) {
                    val emptyResponse = requestHandler.json.decodeFromString(
                        NewsArticleResponse.serializer(),
                        "{}"
                    )
                    viewModel.articleState.value = NetworkDataState.Success(emptyResponse)
                } else {
                    try {
                        val successResponse = requestHandler.json.decodeFromString(
                            NewsArticleResponse.serializer(),
                            responseBody
                        )
                        viewModel.articleState.value = NetworkDataState.Success(successResponse)
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to NewsArticleResponse")
                        //fall back to a generic error carrying the status code
                        val boleroServiceError =
                            BoleroServiceError(status = status)
                        // Session-expired or maintenance errors go to errorHandler instead of the
                        // state, so this coroutine leaves articleState at Loading in that branch;
                        // the same rule repeats in both branches below.
                        if (requestHandler.errorHandler == null || !boleroServiceError.isSessionExpiredOrMaintenance()) {
                            viewModel.articleState.value = NetworkDataState.Error(boleroServiceError)
                        } else {
                            requestHandler.errorHandler?.invoke(boleroServiceError)
                        }
                    }
                }
            } else {
                try {
                    val boleroServiceError = requestHandler.json.decodeFromString(
                        BoleroServiceError.serializer(),
                        responseBody,
                    ).also {
                        // An error body without a status takes the HTTP code, so a 503 response
                        // whose body has no status becomes status 503.
                        if (it.status == null) {
                            it.status = status
                        }
                    }

                    if (requestHandler.errorHandler == null || !boleroServiceError.isSessionExpiredOrMaintenance()) {
                        viewModel.articleState.value = NetworkDataState.Error(boleroServiceError)
                    } else {
                        requestHandler.errorHandler?.invoke(boleroServiceError)
                    }
                } catch (e: Exception) {
                    //Something went wrong while trying to retrieve the error;
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(
                        e,
                        "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError"
                    )
                    //call error handler
                    val boleroServiceError = BoleroServiceError(status = status)
                    if (requestHandler.errorHandler == null || !boleroServiceError.isSessionExpiredOrMaintenance()) {
                        viewModel.articleState.value = NetworkDataState.Error(boleroServiceError)
                    } else {
                        requestHandler.errorHandler?.invoke(boleroServiceError)
                    }
                }
            }
        } catch (e: CancellationException) {
            // This catch comes first so that cancellation ends the coroutine quietly instead of
            // being turned into an error by the generic catch below.
            return@launch
        } catch (e: MissingFieldException) {
            Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
            // The handler is called directly because the exception is already caught;
            // NewsArticleNetworkErrorHandler ignores the context passed in.
            networkExceptionHandler.handleException(this@fetchArticleBlock.coroutineContext, e)
        } catch (e: Exception) {
            Timber.d(
                e,
                "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint."
            )
            networkExceptionHandler.handleException(
                this@fetchArticleBlock.coroutineContext,
                e
            )
        }
    }
}
