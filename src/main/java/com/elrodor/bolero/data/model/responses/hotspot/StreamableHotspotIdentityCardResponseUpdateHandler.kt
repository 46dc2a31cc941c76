/*
 * Turns streamed JSON into a HotspotIdentityCardResponse and then keeps that object current as
 * partial updates arrive. The handler subclasses StreamingUpdateHandler and overrides two hooks.
 * parseModel decodes a whole JSON object into a fresh model, and updateModel applies a delta
 * object to a model it already holds. Both hooks decode through the same injected Json instance.
 * Most delta keys write into MutableState fields of the model, so those changes reach every holder
 * of that object. A few keys instead build a new model, so callers must always keep the object
 * that updateModel returns.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * The json instance is the only state the handler keeps, and both overrides use it, so its
 * settings govern the first parse and every later delta. Those settings include how it treats
 * unknown keys, lenient input and explicit nulls. The handler holds no model between calls; the
 * caller passes the current model into updateModel each time.
 */
class StreamableHotspotIdentityCardResponseUpdateHandler(
    val json: Json,
) : StreamingUpdateHandler<HotspotIdentityCardResponse>() {

    /**
     * Builds the starting model from a full object. Any field that a delta later writes as a
     * MutableState must already hold a MutableState in the decoded model, or the cast in
     * updateModel fails when that key arrives.
     */
    override fun parseModel(`object`: JsonObject): HotspotIdentityCardResponse {
        // The serializer is passed explicitly rather than inferred, so this is a plain decode of
        // the whole object. Missing required fields or wrongly typed values make the configured
        // Json throw, and no model is produced.
        return json.decodeFromJsonElement(HotspotIdentityCardResponse.serializer(), `object`)
    }

    // Streamed fields are updated in place; the immutable ones produce a copy of the model.
    @Suppress("UNCHECKED_CAST")
    override fun updateModel(model: HotspotIdentityCardResponse, delta: JsonObject): HotspotIdentityCardResponse {
        // newModel starts as the very object the caller passed in. Only the five copy branches
        // (hq, currency, securityName, securityType and iwNotation) reassign it. For a delta with
        // no such keys, the method returns the caller's own instance with some of its states
        // changed.
        var newModel = model
        // Each entry is handled independently, in the iteration order of the JsonObject, and a
        // JsonObject cannot carry the same key twice. The when has no else branch, so a key not
        // listed here is skipped without error. The target type of each decodeFromJsonElement call
        // comes from the field it is assigned to. For "leverage": 2.5, it decodes a Double and
        // stores 2.5 in the existing leverage state. For "leveraged": true, it decodes a Boolean.
        // The cast checks only that the field is a MutableState, because the type argument is
        // erased. A value that cannot decode to the expected type throws out of the loop. In that
        // case, writes made for earlier keys stay in place and later keys are not applied. Because
        // in-place writes land on whatever newModel is at that moment, consider the delta
        // {"price": 101.5, "currency": "EUR"}. The price is written into the caller's model first,
        // and then a new model carrying "EUR" is made. So the input object has already changed
        // even though a different object comes back.
        delta.forEach { (key, value) ->
            when (key) {
                "leverage" -> (newModel.leverage as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "exposure" -> (newModel.exposure as MutableState<String>).value = json.decodeFromJsonElement(value)
                "referenceLevel" -> (newModel.referenceLevel as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "subType" -> (newModel.subType as MutableState<String>).value = json.decodeFromJsonElement(value)
                "nbEmployees" -> (newModel.nbEmployees as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "underlying_bb_ticker" -> (newModel.underlying_bb_ticker as MutableState<String>).value = json.decodeFromJsonElement(value)
                "totalExpenseRatio" -> (newModel.totalExpenseRatio as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "leveraged" -> (newModel.leveraged as MutableState<Boolean>).value = json.decodeFromJsonElement(value)
                "endDate" -> (newModel.endDate as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "emissionVolume" -> (newModel.emissionVolume as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "exerciseStyle" -> (newModel.exerciseStyle as MutableState<String>).value = json.decodeFromJsonElement(value)
                "dateFirstTradingDay" -> (newModel.dateFirstTradingDay as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "exDividendDate" -> (newModel.exDividendDate as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "coupon" -> (newModel.coupon as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "dividendCurrency" -> (newModel.dividendCurrency as MutableState<String>).value = json.decodeFromJsonElement(value)
                "openEnd" -> (newModel.openEnd as MutableState<Boolean>).value = json.decodeFromJsonElement(value)
                "garant" -> (newModel.garant as MutableState<String>).value = json.decodeFromJsonElement(value)
                "issuer" -> (newModel.issuer as MutableState<String>).value = json.decodeFromJsonElement(value)
                "investmentPolicyText" -> (newModel.investmentPolicyText as MutableState<List<String>>).value = json.decodeFromJsonElement(value)
                "region" -> (newModel.region as MutableState<String>).value = json.decodeFromJsonElement(value)
                "marketCap" -> (newModel.marketCap as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "sector" -> (newModel.sector as MutableState<String>).value = json.decodeFromJsonElement(value)
                "strike" -> (newModel.strike as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "target" -> (newModel.target as MutableState<String>).value = json.decodeFromJsonElement(value)
                "expiryDate" -> (newModel.expiryDate as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "volume" -> (newModel.volume as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "fundManager" -> (newModel.fundManager as MutableState<String>).value = json.decodeFromJsonElement(value)
                "elasticity" -> (newModel.elasticity as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "mkzReferenceNumber" -> (newModel.mkzReferenceNumber as MutableState<String>).value = json.decodeFromJsonElement(value)
                "warrantType" -> (newModel.warrantType as MutableState<String>).value = json.decodeFromJsonElement(value)
                "turnoverCurrency" -> (newModel.turnoverCurrency as MutableState<String>).value = json.decodeFromJsonElement(value)
                "financingLevel" -> (newModel.financingLevel as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "averageVolume" -> (newModel.averageVolume as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "exerciseType" -> (newModel.exerciseType as MutableState<String>).value = json.decodeFromJsonElement(value)
                "freeFloat" -> (newModel.freeFloat as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "maturityDate" -> (newModel.maturityDate as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "managementCost" -> (newModel.managementCost as MutableState<String>).value = json.decodeFromJsonElement(value)
                "interestRateSensitivity" -> (newModel.interestRateSensitivity as MutableState<String>).value = json.decodeFromJsonElement(value)
                "investFocus" -> (newModel.investFocus as MutableState<String>).value = json.decodeFromJsonElement(value)
                "etfStrategy" -> (newModel.etfStrategy as MutableState<String>).value = json.decodeFromJsonElement(value)
                "netAssetValue" -> (newModel.netAssetValue as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "outstandingShares" -> (newModel.outstandingShares as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "solvability" -> (newModel.solvability as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "underlyingIwNotation" -> (newModel.underlyingIwNotation as MutableState<String>).value = json.decodeFromJsonElement(value)
                "returnOnEquity" -> (newModel.returnOnEquity as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "hq" -> newModel = newModel.copy(hq = json.decodeFromJsonElement(value))
                "aum" -> (newModel.aum as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "beta" -> (newModel.beta as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "srri" -> (newModel.srri as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "type" -> (newModel.type as MutableState<String>).value = json.decodeFromJsonElement(value)
                "srriText" -> (newModel.srriText as MutableState<String>).value = json.decodeFromJsonElement(value)
                "bonus" -> (newModel.bonus as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "delta" -> (newModel.delta as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "price" -> (newModel.price as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "ratio" -> (newModel.ratio as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "longShort" -> (newModel.longShort as MutableState<String>).value = json.decodeFromJsonElement(value)
                "turnover" -> (newModel.turnover as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "underlyingSymbol" -> (newModel.underlyingSymbol as MutableState<String>).value = json.decodeFromJsonElement(value)
                "marketMaker" -> (newModel.marketMaker as MutableState<String>).value = json.decodeFromJsonElement(value)
                "divYield" -> (newModel.divYield as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "emissionPrice" -> (newModel.emissionPrice as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "dividend" -> (newModel.dividend as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "morningStarRating" -> (newModel.morningStarRating as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "currency" -> newModel = newModel.copy(currency = json.decodeFromJsonElement(value))
                "dividendFrequency" -> (newModel.dividendFrequency as MutableState<String>).value = json.decodeFromJsonElement(value)
                "turnoverYear" -> (newModel.turnoverYear as MutableState<String>).value = json.decodeFromJsonElement(value)
                "deliveryType" -> (newModel.deliveryType as MutableState<String>).value = json.decodeFromJsonElement(value)
                "securityName" -> newModel = newModel.copy(securityName = json.decodeFromJsonElement(value))
                "securityType" -> newModel = newModel.copy(securityType = json.decodeFromJsonElement(value))
                "netProfitYear" -> (newModel.netProfitYear as MutableState<String>).value = json.decodeFromJsonElement(value)
                "rawSubType" -> (newModel.rawSubType as MutableState<String>).value = json.decodeFromJsonElement(value)
                "divYieldEst" -> (newModel.divYieldEst as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "netProfit" -> (newModel.netProfit as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "managementCostPeriod" -> (newModel.managementCostPeriod as MutableState<String>).value = json.decodeFromJsonElement(value)
                "horizon" -> (newModel.horizon as MutableState<String>).value = json.decodeFromJsonElement(value)
                "rawUnderlyingType" -> (newModel.rawUnderlyingType as MutableState<String>).value = json.decodeFromJsonElement(value)
                "minimumPiece" -> (newModel.minimumPiece as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "coverRatio" -> (newModel.coverRatio as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "assetType" -> (newModel.assetType as MutableState<String>).value = json.decodeFromJsonElement(value)
                "currentYield" -> (newModel.currentYield as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "aumCurrency" -> (newModel.aumCurrency as MutableState<String>).value = json.decodeFromJsonElement(value)
                "underlyingIsin" -> (newModel.underlyingIsin as MutableState<String>).value = json.decodeFromJsonElement(value)
                "underlyingName" -> (newModel.underlyingName as MutableState<String>).value = json.decodeFromJsonElement(value)
                "underlyingType" -> (newModel.underlyingType as MutableState<String>).value = json.decodeFromJsonElement(value)
                "netProfitCurrency" -> (newModel.netProfitCurrency as MutableState<String>).value = json.decodeFromJsonElement(value)
                "emissionDate" -> (newModel.emissionDate as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "marketCapCurrency" -> (newModel.marketCapCurrency as MutableState<String>).value = json.decodeFromJsonElement(value)
                "dividendPaymentDate" -> (newModel.dividendPaymentDate as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "stopLoss" -> (newModel.stopLoss as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "netAssetValueCurrency" -> (newModel.netAssetValueCurrency as MutableState<String>).value = json.decodeFromJsonElement(value)
                "strategy" -> (newModel.strategy as MutableState<String>).value = json.decodeFromJsonElement(value)
                "nrLiquidityProviders" -> (newModel.nrLiquidityProviders as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "dividendPolicy" -> (newModel.dividendPolicy as MutableState<String>).value = json.decodeFromJsonElement(value)
                "listingAndPrices" -> (newModel.listingAndPrices as MutableState<String>).value = json.decodeFromJsonElement(value)
                "inceptionDate" -> (newModel.inceptionDate as MutableState<Double>).value = json.decodeFromJsonElement(value)
                "physicSynthetic" -> (newModel.physicSynthetic as MutableState<String>).value = json.decodeFromJsonElement(value)
                "iwNotation" -> newModel = newModel.copy(iwNotation = json.decodeFromJsonElement(value))
            }
        }
        // The result is the input instance when no copy branch ran, and otherwise the copy made
        // for the last copy-type key seen. An empty delta returns the input unchanged and the same
        // object. Callers should replace their reference with this value rather than rely only on
        // the in-place writes.
        return newModel
    }
}
