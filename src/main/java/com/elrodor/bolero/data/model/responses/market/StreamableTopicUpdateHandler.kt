/*
 * Applies streamed JSON deltas to a performance topic and decodes whole topics with the injected
 * Json instance.
 */
package com.elrodor.bolero.data.model.responses.market

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableTopicUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<MarketPerformanceTopicsResponse.Group.Topic>() {

    override fun updateModel(model: MarketPerformanceTopicsResponse.Group.Topic, delta: JsonObject): MarketPerformanceTopicsResponse.Group.Topic {
        var mutableModel = model
        // rowId and name produce a copy of the topic. dailyChangePct, value and lastPrice are
        // written into the MutableState objects the topic holds, and the copy shares those
        // objects. Other keys are ignored.
        delta.forEach { (key, value) ->
            when (key) {
                "rowId" -> mutableModel = mutableModel.copy(rowId = json.decodeFromJsonElement(value))
                "dailyChangePct" -> (mutableModel.dailyChangePct as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "name" -> mutableModel = mutableModel.copy(name = json.decodeFromJsonElement(value))
                "value" -> (mutableModel.value as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "lastPrice" -> (mutableModel.lastPrice as MutableState<Double>).value = json.decodeFromJsonElement(value)
            }
        }

        // If the delta held only state-backed keys, this is the very instance passed in.
        return mutableModel
    }

    override fun parseModel(model: JsonObject): MarketPerformanceTopicsResponse.Group.Topic {
        return json.decodeFromJsonElement(model)
    }
}
