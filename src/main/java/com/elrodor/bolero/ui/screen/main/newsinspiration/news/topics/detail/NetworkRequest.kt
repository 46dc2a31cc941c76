/*
 * Runs the news topic detail request and turns its outcome into NetworkDataState values on
 * NewsTopicDetailViewModel. networkRequest sets Loading, sends the request through the handler's
 * normal dispatcher and passes the OkHttp Response to handleResponse. handleResponse decodes the
 * body with the handler's Json into either NewsTopicDetailResponse or BoleroServiceError. Failed
 * responses end in handleServiceError. Exceptions thrown while requesting or decoding go to the
 * given CoroutineExceptionHandler with the scope's context.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

@OptIn(ExperimentalSerializationApi::class)
internal suspend fun networkRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: NewsTopicDetailViewModel,
) {
    // Loading is set before dispatch, so the screen shows progress even when the request throws at
    // once.
    viewModel.updateState(NetworkDataState.Loading)

    try {
        val response = handler.normalDispatcher.request(request)

        response.handleResponse(handler, viewModel)
    } catch (e: MissingFieldException) {
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        // no-op
    } catch (e: Exception) {
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}

private fun Response.handleResponse(handler: ServiceRequestHandler, viewModel: NewsTopicDetailViewModel) {
    val statusCode = code
    val body = body!!.string()
    val kJson = handler.json

    if (isSuccessful) {
        // An empty success body is decoded as "{}", so fields take their defaults; this decode
        // sits outside the try below, so a failure here reaches networkRequest's catch blocks.
        if (body.isEmpty()) {
            val obj = kJson.decodeFromString(NewsTopicDetailResponse.serializer(), "{}")
            viewModel.updateState(NetworkDataState.Success(obj))
            return
        }
        try {
            val obj = kJson.decodeFromString(NewsTopicDetailResponse.serializer(), body)

            viewModel.updateState(NetworkDataState.Success(obj))

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Dynatrace.reportError("Deserialization failure success", e)
            Timber.d(e, "💣 Failed to deserialize success to NewsTopicDetailResponse")

            // A body that fails to decode still becomes an error carrying only the HTTP code, e.g.
            // 200 with malformed JSON gives status 200.
            handleServiceError(
                handler,
                BoleroServiceError(status = statusCode),
                viewModel
            )
        }
    } else {
        try {
            val errorObj = kJson.decodeFromString(BoleroServiceError.serializer(), body)

            // The body's own status is kept and only a missing one is filled from the HTTP code,
            // e.g. a 404 with body {} ends with status 404.
            if (errorObj.status == null) {
                errorObj.status = statusCode
            }

            handleServiceError(handler, errorObj, viewModel)
        } catch (e: Exception) {
            Dynatrace.reportError("Deserialization failure error", e)
            Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")

            handleServiceError(
                handler,
                BoleroServiceError(status = statusCode),
                viewModel
            )
        }
    }
}

private fun handleServiceError(handler: ServiceRequestHandler, boleroServiceError: BoleroServiceError, viewModel: NewsTopicDetailViewModel) {
    // Session-expiry or maintenance errors go to errorHandler and set no Error state; with no
    // errorHandler, every error becomes an Error state.
    handler.errorHandler?.let {
        val isSessionExpiredOrMaintenance = boleroServiceError.isSessionExpiredOrMaintenance()
        if (isSessionExpiredOrMaintenance) {
            it.invoke(boleroServiceError)
            return
        }
    }

    viewModel.updateState(NetworkDataState.Error<NewsTopicDetailResponse>(boleroServiceError))
}
