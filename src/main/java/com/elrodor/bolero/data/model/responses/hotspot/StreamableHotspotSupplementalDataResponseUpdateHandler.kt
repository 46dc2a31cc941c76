package com.elrodor.bolero.data.model.responses.hotspot

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Applies streamed deltas to a HotspotSupplementalDataResponse by writing into its MutableState
 * backing fields in place, so callers get back the same instance they passed in.
 */
class StreamableHotspotSupplementalDataResponseUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<HotspotSupplementalDataResponse>() {
    /**
     * Each backing field is cast to MutableState of the type its key is decoded to; the cast is
     * unchecked, so a mismatch fails only when the state is read, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateModel(
        model: Any,
        delta: JsonObject
    ): Any {
        // Passing any other model type throws ClassCastException.
        model as HotspotSupplementalDataResponse
        // Keys are applied in delta order and unknown keys are skipped. If a value fails to
        // decode, such as a JSON null for these non-null types, the call throws and keys already
        // written stay written.
        for ((key, value) in delta) {
            when (key) {
                "macAulayDuration" -> (model._macAulayDuration as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "issuerSubtype" -> (model._issuerSubtype as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "nextCoupon" -> (model._nextCoupon as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "modifyDuration" -> (model._modifyDuration as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "emissionVolume" -> (model._emissionVolume as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "issuer" -> (model._issuer as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "isCallable" -> (model._isCallable as MutableState<Boolean>).value =
                    json.decodeFromJsonElement(value)

                "interestRateType" -> (model._interestRateType as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "spread" -> (model._spread as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "interestElasticity" -> (model._interestElasticity as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "spreadBenchmark" -> (model._spreadBenchmark as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "convexity" -> (model._convexity as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "type" -> (model._type as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "redemptionPrice" -> (model._redemptionPrice as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "emissionPrice" -> (model._emissionPrice as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "couponType" -> (model._couponType as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "residualTerm" -> (model._residualTerm as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "issuerCountry" -> (model._issuerCountry as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "securityName" -> (model._securityName as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "minimumPiece" -> (model._minimumPiece as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "issuerType" -> (model._issuerType as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "emissionDate" -> (model._emissionDate as MutableState<Double>).value =
                    json.decodeFromJsonElement(value)

                "couponPeriod" -> (model._couponPeriod as MutableState<String>).value =
                    json.decodeFromJsonElement(value)

                "isPerpetual" -> (model._isPerpetual as MutableState<Boolean>).value =
                    json.decodeFromJsonElement(value)

                "iwNotation" -> (model._iwNotation as MutableState<String>).value =
                    json.decodeFromJsonElement(value)
            }
        }

        // The fields were mutated in place, so the input instance is returned unchanged in
        // identity.
        return model
    }

    /**
     * Decodes a full snapshot, as opposed to the partial deltas handled by updateModel.
     */
    override fun parseModel(jsonObject: JsonObject): Any {
        return json.decodeFromJsonElement(HotspotSupplementalDataResponse.serializer(), jsonObject)
    }
}
