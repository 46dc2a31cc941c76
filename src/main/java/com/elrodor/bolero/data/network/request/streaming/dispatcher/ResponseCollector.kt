/*
 * Handles each item of one request's response flow. JSON messages go to the dispatcher together
 * with the last kept model and two callbacks, while throwables are reported and sent on as errors.
 * The collector and both callbacks share the same Ref holders, so the model or timing stored while
 * handling one message is what the next message sees. Results leave through the producer scope's
 * channel.
 */
package com.elrodor.bolero.data.network.request.streaming.dispatcher

import com.dynatrace.android.agent.WebRequestTiming
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import com.elrodor.bolero.util.ext.reportWebRequest

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

import timber.log.Timber
import kotlin.jvm.internal.Ref

internal class ResponseCollector(
    private val dispatcher: StreamingServiceRequestDispatcher,
    private val request: StreamingServiceRequest<*>,
    private val lastResponseRef: Ref.ObjectRef<Any?>,
    private val updateHandler: StreamingUpdateHandler<*>,
    private val timingRef: Ref.ObjectRef<WebRequestTiming?>,
    private val producerScope: ProducerScope<StreamingResponse<*>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // With a null socket url and the path "quotes", the url becomes "/quotes"; it only feeds
        // log lines and timing reports.
        val url = "${dispatcher.socket.url ?: ""}/${request.path}"
        // Values that are neither JSON nor a Throwable are ignored.
        when (value) {
            is JsonElement -> dispatcher.processStreamingResponse(
                lastResponseRef.element,
                request,
                value,
                @Suppress("UNCHECKED_CAST")
                (updateHandler as StreamingUpdateHandler<Any>),
                streamingBlock1(url, timingRef, lastResponseRef, producerScope),
                streamingBlock2(url, timingRef, lastResponseRef, producerScope)
            )

            is Throwable -> {
                // A throwable of any other type gives a null error, reported with status -1; the
                // kept model is left untouched in this branch.
                val e = value as? BoleroServiceError
                Timber.d("error: stopWebRequestTiming for url $url")
                timingRef.element?.reportWebRequest(url, e?.status ?: -1, "Streaming response error")

                // send suspends while the producer's channel buffer is full.
                producerScope.send(StreamingResponse.Error<Any>(e))
            }
        }
    }
}

/**
 * Success of one streamed message: stops the timing, keeps the model for the next delta and
 * sends it on.
 */
internal fun streamingBlock1(
    url: String,
    timingRef: Ref.ObjectRef<WebRequestTiming?>,
    lastResponseRef: Ref.ObjectRef<Any?>,
    producerScope: ProducerScope<StreamingResponse<*>>
): suspend (Int, String?, Any?) -> Unit = { status, _, data ->
    Timber.d("stopWebRequestTiming for url $url")
    timingRef.element.reportWebRequest(url, status, "Streaming response success")
    lastResponseRef.element = data
    producerScope.send(StreamingResponse.Success(data))
}

/**
 * Error of one streamed message: stops the timing, drops the kept model and sends the error on.
 */
internal fun streamingBlock2(
    url: String,
    timingRef: Ref.ObjectRef<WebRequestTiming?>,
    lastResponseRef: Ref.ObjectRef<Any?>,
    producerScope: ProducerScope<StreamingResponse<*>>
): suspend (BoleroServiceError?) -> Unit = { error ->
    Timber.d("error: stopWebRequestTiming for url $url")
    timingRef.element.reportWebRequest(url, error?.status ?: -1, "Streaming response error")
    lastResponseRef.element = null
    producerScope.send(StreamingResponse.Error<Any>(error))
}
