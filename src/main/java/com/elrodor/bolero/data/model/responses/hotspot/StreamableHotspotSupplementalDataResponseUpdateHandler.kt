/*
 * Applies streamed JSON deltas to a hotspot supplemental-data response by writing decoded values
 * into the model's Compose state holders, and parseModel builds the first model from a complete
 * JSON object. updateModel changes the existing model in place and returns that same instance, so
 * anything reading those states sees new values without a new model being created.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableHotspotSupplementalDataResponseUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<HotspotSupplementalDataResponse>() {
    /**
     * The cast assumes each field holds a MutableState at runtime; a field holding a read-only
     * State would throw ClassCastException at the first delta that touches it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateModel(
        model: HotspotSupplementalDataResponse,
        delta: JsonObject
    ): HotspotSupplementalDataResponse {
        model as HotspotSupplementalDataResponse
        // Keys are applied one by one in the delta's iteration order, and keys not listed below
        // are ignored, so a delta of {} leaves the model untouched.
        for ((key, value) in delta) {
            // Each decode infers its target type from the cast, so "spread": 1.25 reads as Double,
            // "isCallable": true as Boolean, and "emissionDate" is also read as a Double. A value
            // that doesn't match, including null for these non-null types, makes
            // kotlinx.serialization throw. Keys applied before it keep their new values and the
            // remaining keys are skipped.
            when (key) {
                "macAulayDuration" -> (model.macAulayDuration as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "issuerSubtype" -> (model.issuerSubtype as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "nextCoupon" -> (model.nextCoupon as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "modifyDuration" -> (model.modifyDuration as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "emissionVolume" -> (model.emissionVolume as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "issuer" -> (model.issuer as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "isCallable" -> (model.isCallable as MutableState<Boolean>).value =
                    json.decodeFromJsonElement(value)

                "interestRateType" -> (model.interestRateType as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "spread" -> (model.spread as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "interestElasticity" -> (model.interestElasticity as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "spreadBenchmark" -> (model.spreadBenchmark as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "convexity" -> (model.convexity as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "type" -> (model.type as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "redemptionPrice" -> (model.redemptionPrice as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "emissionPrice" -> (model.emissionPrice as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "couponType" -> (model.couponType as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "residualTerm" -> (model.residualTerm as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "issuerCountry" -> (model.issuerCountry as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "securityName" -> (model.securityName as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "minimumPiece" -> (model.minimumPiece as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "issuerType" -> (model.issuerType as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "emissionDate" -> (model.emissionDate as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "couponPeriod" -> (model.couponPeriod as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "isPerpetual" -> (model.isPerpetual as MutableState<Boolean>).value =
                    json.decodeFromJsonElement(value)

                "iwNotation" -> (model.iwNotation as MutableState<String>).value =
                    json.decodeFromJsonElement(value)
            }
        }

        // The input instance is always returned, so a caller comparing identity sees no change
        // from this handler.
        return model
    }

    /**
     * Later deltas mutate the instance built here rather than replacing it.
     */
    override fun parseModel(jsonObject: JsonObject): HotspotSupplementalDataResponse {
        return json.decodeFromJsonElement(HotspotSupplementalDataResponse.serializer(), jsonObject)
    }
}
