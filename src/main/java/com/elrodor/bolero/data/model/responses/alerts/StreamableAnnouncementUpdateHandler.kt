/*
 * Merges a streamed JSON delta into an immutable Announcement by copying it once for each
 * recognised key (message, rowId, type), each decoded as a String.
 */
package com.elrodor.bolero.data.model.responses.alerts

import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableAnnouncementUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<Announcement>() {

    override fun parseModel(delta: JsonObject): Announcement {
        return json.decodeFromJsonElement(Announcement.serializer(), delta)
    }

    override fun updateModel(model: Announcement, delta: JsonObject): Announcement {
        // Shadowing the parameter lets each copy build on the previous one. Unknown keys are
        // skipped, and an empty delta returns the original instance, which callers can detect by
        // identity.
        var model: Announcement = model
        delta.forEach { (key, value) ->
            when (key) {
                "message" -> model = model.copy(message = json.decodeFromJsonElement(String.serializer(), value))
                "rowId" -> model = model.copy(rowId = json.decodeFromJsonElement(String.serializer(), value))
                "type" -> model = model.copy(type = json.decodeFromJsonElement(String.serializer(), value))
            }
        }

        return model
    }
}
