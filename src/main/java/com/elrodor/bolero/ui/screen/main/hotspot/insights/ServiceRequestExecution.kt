package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import kotlinx.coroutines.flow.first
import kotlinx.serialization.serializer
import timber.log.Timber

/**
 * Performs the request and returns its decoded answer. An error answer is thrown as the BoleroServiceError it
 * carries (with the HTTP code as status when it names none); an empty success body decodes as "{}".
 */
internal suspend inline fun <reified T> ServiceRequestHandler.executeRequest(requestName: String, request: NormalServiceRequest<T>): T {
    val response = normalDispatcher.request(request)
    val body = response.body?.string().orEmpty()
    if (!response.isSuccessful) {
        Timber.d("$requestName failed with ${response.code}")
        val error = runCatching { json.decodeFromString(BoleroServiceError.serializer(), body) }
            .getOrElse { BoleroServiceError(status = response.code) }
        if (error.status == null) error.status = response.code
        throw error
    }
    return json.decodeFromString(serializer<T>(), body.ifEmpty { "{}" })
}

/** Subscribes to the stream and returns its first answer; an error answer is thrown. */
internal suspend inline fun <reified T : Any> ServiceRequestHandler.executeRequest(requestName: String, request: StreamingServiceRequest<T>): T {
    val handler = StreamingHandlerBindingModule.createStreamingUpdateHandler(T::class.java, json)
    return when (val answer = streamingDispatcher.subscribeWithModel(this, request, handler).first()) {
        is StreamingResponse.Success -> answer.data
        is StreamingResponse.Error -> throw answer.error ?: BoleroServiceError(message = "$requestName failed")
    }
}

/** Ends the subscription of the request on the socket. */
internal fun ServiceRequestHandler.unsubscribe(request: StreamingServiceRequest<*>) =
    StreamingNetworkRequestOnCancel(null, this, request).invoke(null)
