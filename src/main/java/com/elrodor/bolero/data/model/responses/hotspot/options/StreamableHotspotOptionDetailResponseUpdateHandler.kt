/*
 * Builds a HotspotOptionDetailResponse from a full JSON object and keeps it current as partial
 * JSON updates arrive. parseModel decodes the whole model, and updateModel folds a delta object
 * into an existing model key by key. Text fields and strike are swapped in by building a new
 * instance. Prices, Greeks, sizes and flags are written into the model's Compose state holders, so
 * readers of those states see the change without a new object. Every decode goes through the
 * injected Json instance, so its configuration decides how values are read.
 */
package com.elrodor.bolero.data.model.responses.hotspot.options

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Keeps no state besides the Json instance, so each call depends only on the model and JSON passed
 * to it.
 */
class StreamableHotspotOptionDetailResponseUpdateHandler(private val json: Json) : StreamingUpdateHandler<HotspotOptionDetailResponse>() {
    override fun parseModel(jsonObject: JsonObject): HotspotOptionDetailResponse {
        // A value the generated serializer can't accept makes decodeFromJsonElement throw a
        // SerializationException rather than return a partly filled model.
        return json.decodeFromJsonElement(HotspotOptionDetailResponse.serializer(), jsonObject)
    }

    // Plain fields are replaced through copy(); streamed values are written into the current copy's states
    override fun updateModel(model: HotspotOptionDetailResponse, delta: JsonObject): HotspotOptionDetailResponse {
        // Starting from the model passed in means an empty delta, or one with only unknown keys, returns
        // this same instance.
        var copy = model
        // Keys are applied in the delta's iteration order, and each value is decoded on its own.
        // If one value fails, the exception escapes. State writes from earlier keys remain in
        // place, while any instances built by copy() so far are discarded.
        delta.forEach { 
            // With no else branch, unlisted keys are skipped. Each branch decodes with its field's
            // own serializer, for example strike as Float, dateLastPrice as Long and offline as
            // Boolean, so a JSON null or a string in a numeric slot throws. The as MutableState
            // casts throw ClassCastException if the field's object is not mutable.
            when(it.key) {
                "symbol" -> copy = copy.copy(symbol = json.decodeFromJsonElement(String.serializer(), it.value))
"iwNotation" -> copy = copy.copy(iwNotation = json.decodeFromJsonElement(String.serializer(), it.value))
"exchangeDescription" -> copy = copy.copy(exchangeDescription = json.decodeFromJsonElement(String.serializer(), it.value))
"underlyingDescription" -> copy = copy.copy(underlyingDescription = json.decodeFromJsonElement(String.serializer(), it.value))
"description" -> copy = copy.copy(description = json.decodeFromJsonElement(String.serializer(), it.value))
"isin" -> copy = copy.copy(isin = json.decodeFromJsonElement(String.serializer(), it.value))
"callPut" -> copy = copy.copy(callPut = json.decodeFromJsonElement(String.serializer(), it.value))
"lastPrice" -> (copy.lastPrice as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"ask" -> (copy.ask as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"close" -> (copy.close as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"open" -> (copy.open as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"low" -> (copy.low as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"high" -> (copy.high as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"delta" -> (copy.delta as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"gamma" -> (copy.gamma as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"theta" -> (copy.theta as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"vega" -> (copy.vega as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"dateLastPrice" -> (copy.dateLastPrice as MutableState<Long>).value = json.decodeFromJsonElement(Long.serializer(), it.value)
"multiplier" -> (copy.multiplier as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"dailyChangePct" -> (copy.dailyChangePct as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"bid" -> (copy.bid as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"strike" -> copy = copy.copy(strike = json.decodeFromJsonElement(Float.serializer(), it.value))
"unitsCollateral" -> (copy.unitsCollateral as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"sharePct" -> (copy.sharePct as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"askSize" -> (copy.askSize as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"volume" -> (copy.volume as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"dailyChange" -> (copy.dailyChange as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"bidSize" -> (copy.bidSize as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"roundLotSize" -> (copy.roundLotSize as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"dailyChangeValue" -> (copy.dailyChangeValue as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"currency" -> copy = copy.copy(currency = json.decodeFromJsonElement(String.serializer(), it.value))
"quantity" -> (copy.quantity as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"offline" -> (copy.offline as MutableState<Boolean>).value = json.decodeFromJsonElement(Boolean.serializer(), it.value)
"returnValue" -> (copy.returnValue as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"actualUnitPrice" -> (copy.actualUnitPrice as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"purchaseUnitPrice" -> (copy.purchaseUnitPrice as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"returnPct" -> (copy.returnPct as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"expiryDate" -> (copy.expiryDate as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), it.value)
"exerciseStyle" -> (copy.exerciseStyle as MutableState<String>).value = json.decodeFromJsonElement(String.serializer(), it.value)

            }
        }
        // Example: for {"symbol":"ABC","bid":1.5}, symbol first yields a new instance, then 1.5 is
        // written into that instance's bid state, and the new instance is returned. For
        // {"bid":1.5} alone, the input model is returned with its bid state set to 1.5.
        return copy
    }
}
