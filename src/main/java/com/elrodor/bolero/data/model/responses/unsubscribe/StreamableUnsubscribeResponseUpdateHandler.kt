/*
 * Decodes a streamed JSON object into an UnsubscribeResponse with the injected Json instance,
 * while updateModel walks the entries of each delta object against the current model and returns
 * that model to the caller.
 */
package com.elrodor.bolero.data.model.responses.unsubscribe

import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableUnsubscribeResponseUpdateHandler(private val json: Json) : StreamingUpdateHandler<UnsubscribeResponse>() {
    override fun parseModel(modelJson: JsonObject): UnsubscribeResponse {
        return json.decodeFromJsonElement(modelJson)
    }

    override fun updateModel(model: UnsubscribeResponse, delta: JsonObject): UnsubscribeResponse {
        var model = model
        delta.entries.forEach {
            val key = it.key
            val value = it.value
            when (key) {
            }
        }
        return model
    }
}
