/*
 * Applies streamed JSON to constituents: parseModel builds a new Constituent from a full object,
 * and updateModel merges a partial delta into an existing one. Numeric fields change in place
 * through their Compose states without a new object, while text fields produce a copy the caller
 * must keep.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableConstituentUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<HotspotConstituentsResponse.Constituent>() {
    /**
     * Uses the injected Json, so its configuration decides how extra or missing fields are
     * handled.
     */
    override fun parseModel(delta: JsonObject): HotspotConstituentsResponse.Constituent =
        json.decodeFromJsonElement(HotspotConstituentsResponse.Constituent.serializer(), delta)

    // Streamed numbers are written into the model's mutable states; other fields produce a copy.
    @Suppress("UNCHECKED_CAST")
    override fun updateModel(
        model: HotspotConstituentsResponse.Constituent,
        delta: JsonObject
    ): HotspotConstituentsResponse.Constituent {
        // Each copy replaces this working model. Copy is shallow, so State objects carry over, and
        // in-place writes before or after a copy hit the same state.
        var model = model
        delta.forEach {
            // Unlisted keys are ignored. A value that fails to decode throws, which skips later
            // keys, though earlier writes stay applied.
            when (it.key) {
                "marketCap" -> (model.marketCap as MutableState<Double>).value = json.decodeFromJsonElement(it.value)
                "volume" -> (model.volume as MutableState<Double>).value = json.decodeFromJsonElement(it.value)
                "dailyChangePct" -> (model.dailyChangePct as MutableState<Double>).value = json.decodeFromJsonElement(it.value)
                "logo" -> model = model.copy(logo = json.decodeFromJsonElement(it.value))
                "rowId" -> model = model.copy(rowId = json.decodeFromJsonElement(it.value))
                "currency" -> model = model.copy(currency = json.decodeFromJsonElement(it.value))
                "securityName" -> model =
                    model.copy(securityName = json.decodeFromJsonElement(it.value))

                "marketCapCurrency" -> model =
                    model.copy(marketCapCurrency = json.decodeFromJsonElement(it.value))

                "lastPrice" -> (model.lastPrice as MutableState<Double>).value = json.decodeFromJsonElement(it.value)
                "iwNotation" -> model =
                    model.copy(iwNotation = json.decodeFromJsonElement(it.value))
            }
        }
        return model
    }
}
