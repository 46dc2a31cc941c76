/*
 * Applies streamed alert-form updates: parseModel decodes a complete AlertFormResponse from a JSON
 * object, and updateModel folds a partial object into an existing model by replacing only the
 * sections whose keys appear.
 */
package com.elrodor.bolero.data.model.responses.alerts

import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableAlertFormResponseUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<AlertFormResponse>() {
    override fun parseModel(delta: JsonObject): AlertFormResponse {
        // Throws a SerializationException if delta lacks required fields or holds values of the
        // wrong type.
        return json.decodeFromJsonElement(AlertFormResponse.serializer(), delta)
    }

    override fun updateModel(model: AlertFormResponse, delta: JsonObject): AlertFormResponse {
        var copy = model
        // Each recognised key yields a new copy with one section replaced, and the model passed in
        // is not modified; keys other than the four handled here are ignored.
        delta.forEach { (key, value) ->
            when (key) {
                "operands" -> copy = copy.copy(operands = json.decodeFromJsonElement(AlertFormResponse.Operands.serializer(), value))
                "contactInfo" -> copy = copy.copy(contactInfo = json.decodeFromJsonElement(AlertFormResponse.ContactInfo.serializer(), value))
                "channels" -> copy = copy.copy(channels = json.decodeFromJsonElement(AlertFormResponse.Channels.serializer(), value))
                "triggerValueCurrency" -> copy = copy.copy(triggerValueCurrency = json.decodeFromJsonElement(String.serializer(), value))
            }
        }

        // With an empty delta, or one with only unhandled keys, the original instance comes back
        // unchanged.
        return copy
    }
}
