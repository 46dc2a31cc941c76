/*
 * Applies streamed JSON to a HotspotSummaryResponse, a single quote record with no row
 * collections. parseModel decodes the full snapshot. updateModel then walks each key of a delta
 * and does one of two things: it writes the decoded value into that field's MutableState on the
 * current instance, or it replaces a plain field through copy. Keys with no branch are skipped.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

public class StreamableHotspotSummaryResponseUpdateHandler(private val json: Json) :
    StreamingUpdateHandler<HotspotSummaryResponse>() {
    /**
     * Decodes the whole snapshot with the injected Json, so that instance's configuration decides
     * how unknown or missing keys are handled.
     */
    override fun parseModel(jsonObject: JsonObject): HotspotSummaryResponse {
        return json.decodeFromJsonElement(jsonObject)
    }

    // Live values are exposed as read-only State but backed by a MutableState and updated in place;
    // the other fields are replaced through a copy of the model.
    override fun updateModel(
        model: HotspotSummaryResponse,
        delta: JsonObject
    ): HotspotSummaryResponse {
        // Copies made for plain fields are chained through newModel, so later keys in the same
        // delta build on earlier ones. Example: {"symbol":"X","price":10.0} first copies the model
        // with symbol "X", then writes 10.0 into the price state reached through that copy.
        var newModel = model
        for ((key, value) in delta.jsonObject) {
            // Every live field uses a non-nullable serializer, so a JSON null for any of them
            // throws instead of clearing the value. Plain fields decoded with a nullable
            // serializer accept null.
            when (key) {

                "openInterest" -> {
                    (newModel.openInterest as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "symbol" -> {
                    // The serializer is nullable, so a JSON null clears symbol.
                    newModel = newModel.copy(
                        symbol = json.decodeFromJsonElement(
                            String.serializer().nullable,
                            value
                        )
                    )
                }

                "volume" -> {
                    (newModel.volume as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "dailyChange" -> {
                    (newModel.dailyChange as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "dailyChangePct" -> {
                    (newModel.dailyChangePct as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "underlyingIwNotation" -> {
                    // The serializer is nullable, like the one for symbol, so a null clears this
                    // notation.
                    newModel = newModel.copy(
                        underlyingIwNotation = json.decodeFromJsonElement(
                            String.serializer().nullable,
                            value
                        )
                    )
                }

                "low" -> {
                    (newModel.low as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "high" -> {
                    (newModel.high as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "isin" -> {
                    // The serializer is nullable, so isin can be cleared by a JSON null.
                    newModel = newModel.copy(
                        isin = json.decodeFromJsonElement(
                            String.serializer().nullable,
                            value
                        )
                    )
                }

                "name" -> {
                    // name uses a non-nullable serializer. A JSON null here throws out of the
                    // loop, but state writes already made for earlier keys of this delta stay
                    // applied.
                    newModel = newModel.copy(
                        name = json.decodeFromJsonElement(
                            String.serializer(),
                            value
                        )
                    )
                }

                "open" -> {
                    (newModel.open as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "marketChoices" -> {
                    // MarketChoices is decoded without nullable, so a null value fails the whole
                    // update from this key on.
                    newModel = newModel.copy(
                        marketChoices = json.decodeFromJsonElement(
                            HotspotSummaryResponse.MarketChoices.serializer(),
                            value
                        )
                    )
                }

                "close" -> {
                    (newModel.close as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "price" -> {
                    (newModel.price as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "isClientAccountSpecific" -> {
                    // This is the only Boolean replaced by copy, and the only Boolean that accepts
                    // null; the live Boolean fields hasOptions and offline reject it.
                    newModel = newModel.copy(
                        isClientAccountSpecific = json.decodeFromJsonElement(
                            Boolean.serializer().nullable,
                            value
                        )
                    )
                }

                "callPut" -> {
                    (newModel.callPut as MutableState<String>).value = json.decodeFromJsonElement(
                        String.serializer(),
                        value
                    )
                }

                "currency" -> {
                    // currency uses a non-nullable serializer here, so a JSON null for it throws.
                    newModel = newModel.copy(
                        currency = json.decodeFromJsonElement(
                            String.serializer(),
                            value
                        )
                    )
                }

                "hasOptions" -> {
                    (newModel.hasOptions as MutableState<Boolean>).value = json.decodeFromJsonElement(
                        Boolean.serializer(),
                        value
                    )
                }

                "securityType" -> {
                    // securityType rejects a JSON null because its serializer is not nullable.
                    newModel = newModel.copy(
                        securityType = json.decodeFromJsonElement(
                            String.serializer(),
                            value
                        )
                    )
                }

                "multiplier" -> {
                    (newModel.multiplier as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "delayed" -> {
                    (newModel.delayed as MutableState<String>).value = json.decodeFromJsonElement(
                        String.serializer(),
                        value
                    )
                }

                "datetime" -> {
                    (newModel.datetime as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "squareLogo" -> {
                    // The serializer is nullable, so a JSON null removes squareLogo.
                    newModel = newModel.copy(
                        squareLogo = json.decodeFromJsonElement(
                            String.serializer().nullable,
                            value
                        )
                    )
                }

                "iwNotation" -> {
                    // iwNotation must be a non-null string, unlike underlyingIwNotation, which
                    // accepts null.
                    newModel = newModel.copy(
                        iwNotation = json.decodeFromJsonElement(
                            String.serializer(),
                            value
                        )
                    )
                }

                "ask" -> {
                    (newModel.ask as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "bid" -> {
                    (newModel.bid as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "offline" -> {
                    (newModel.offline as MutableState<Boolean>).value = json.decodeFromJsonElement(
                        Boolean.serializer(),
                        value
                    )
                }

                "strike" -> {
                    (newModel.strike as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

                "maturityDate" -> {
                    (newModel.maturityDate as MutableState<Double>).value = json.decodeFromJsonElement(
                        Double.serializer(),
                        value
                    )
                }

            }
        }
        // Returns the latest copy, or the original instance when the delta held only live fields.
        // A reference comparison on the result therefore shows only copy-based changes, never
        // in-place state writes.
        return newModel
    }
}
