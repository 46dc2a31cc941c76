/*
 * Patches an immutable chart Value point from a stream delta through successive copy calls, and
 * parseModel builds a full point.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse.Value
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableValueUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<Value>() {
    override fun updateModel(
        model: Value,
        delta: JsonObject
    ): Value {
        model as Value
        // A delta without price, datetime or rowId returns the identical object; each matched key
        // produces a new copy.
        var result = model
        for ((key, value) in delta) {
            // price is read as Double, datetime as Long and rowId as String; a JSON value of
            // another type throws from kotlinx.serialization.
            when (key) {
                "price" -> result = result.copy(
                    price = json.decodeFromJsonElement(Double.serializer(), value)
                )

                "datetime" -> result = result.copy(
                    datetime = json.decodeFromJsonElement(Long.serializer(), value)
                )

                "rowId" -> result = result.copy(
                    rowId = json.decodeFromJsonElement(String.serializer(), value)
                )
            }
        }
        return result
    }

    override fun parseModel(jsonObject: JsonObject): Value {
        return json.decodeFromJsonElement(Value.serializer(), jsonObject)
    }
}
