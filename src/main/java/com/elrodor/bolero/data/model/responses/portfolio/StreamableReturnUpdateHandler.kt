/*
 * Patches a PortfolioPerformanceResponse.Return from streamed deltas. Its only field, returnPct,
 * goes through the constructor, so every returnPct update builds a new object.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableReturnUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<PortfolioPerformanceResponse.Return>() {

    override fun parseModel(jsonObject: JsonObject): PortfolioPerformanceResponse.Return {
        return json.decodeFromJsonElement(PortfolioPerformanceResponse.Return.serializer(), jsonObject)
    }

    override fun updateModel(model: PortfolioPerformanceResponse.Return, delta: JsonObject): PortfolioPerformanceResponse.Return {
        var updatedModel = model as PortfolioPerformanceResponse.Return
        // A non-numeric returnPct makes decodeFromJsonElement throw before any new object is
        // built.
        delta.forEach { (fieldName, value) ->
            when (fieldName) {
                "returnPct" -> {
                     updatedModel = PortfolioPerformanceResponse.Return(
                        returnPct = json.decodeFromJsonElement(Double.serializer(), value)
                    )
                }
            }
        }

        // A delta without "returnPct" returns the same instance, and any other key is ignored.
        return updatedModel
    }

}
