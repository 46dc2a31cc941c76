/*
 * Turns streamed JSON into option rows for a hotspot options list and keeps those rows current as
 * partial updates arrive. A full row is decoded once with the row serializer. Each later delta
 * object is applied key by key to an existing row. Fields held in compose state are overwritten in
 * place on the row they belong to. Other fields are replaced by copying the row, so the row passed
 * in and the row returned can differ.
 */
package com.elrodor.bolero.data.model.responses.hotspot.options

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * The injected Json instance decodes both full rows and the single values inside a delta, so its
 * configuration governs both paths.
 */
class StreamableOptionRowUpdateHandler(private val json: Json) :
    StreamingUpdateHandler<HotspotOptionsResponse.OptionRow>() {

    /**
     * Decodes a complete row with the row's generated serializer; a missing required field or a
     * mistyped value makes the decode throw.
     */
    override fun parseModel(jsonObject: JsonObject): HotspotOptionsResponse.OptionRow =
        json.decodeFromJsonElement(HotspotOptionsResponse.OptionRow.serializer(), jsonObject)

    // Streamed fields held in compose state are updated in place; the others produce a copy of the row.
    @Suppress("CyclomaticComplexMethod", "LongMethod", "UNCHECKED_CAST")
    override fun updateModel(
        model: HotspotOptionsResponse.OptionRow,
        delta: JsonObject,
    ): HotspotOptionsResponse.OptionRow {
        // Starts as the caller's row and may be replaced by a copy at any key, so later keys act
        // on whatever the previous key returned.
        var target = model
        // Keys are handled in the delta's iteration order, and keys not listed fall through
        // unchanged. For the state fields, the value's type comes only from the cast, because the
        // generic argument is not checked at runtime. For example, a delta with "bid" 1.5, then
        // "symbol" "ABC", then an unknown key first sets the bid state on the original row to 1.5,
        // then returns a copy carrying the new symbol, and leaves the unknown key without effect.
        // If a value cannot be decoded, the exception ends the loop; state writes made for earlier
        // keys stay applied, while copies made so far are dropped.
        for (entry in delta) target = when (entry.key) {
            "actualUnitPrice" -> target.apply { (this@apply.actualUnitPrice as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "ask" -> target.apply { (this@apply.ask as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "askSize" -> target.apply { (this@apply.askSize as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "bid" -> target.apply { (this@apply.bid as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "bidSize" -> target.apply { (this@apply.bidSize as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "callPut" -> target.copy(callPut = json.decodeFromJsonElement(String.serializer(), entry.value))
            "close" -> target.apply { (this@apply.close as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "currency" -> target.copy(currency = json.decodeFromJsonElement(String.serializer(), entry.value))
            "dailyChange" -> target.apply { (this@apply.dailyChange as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "dailyChangePct" -> target.apply { (this@apply.dailyChangePct as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "dailyChangeValue" -> target.apply { (this@apply.dailyChangeValue as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "dateLastPrice" -> target.apply { (this@apply.dateLastPrice as MutableState<Long>).value = json.decodeFromJsonElement(entry.value) }
            "description" -> target.apply { (this@apply.description as MutableState<String>).value = json.decodeFromJsonElement(entry.value) }
            "exchangeDescription" -> target.apply { (this@apply.exchangeDescription as MutableState<String>).value = json.decodeFromJsonElement(entry.value) }
            "exerciseStyle" -> target.apply { (this@apply.exerciseStyle as MutableState<String>).value = json.decodeFromJsonElement(entry.value) }
            "expiryDate" -> target.apply { (this@apply.expiryDate as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "high" -> target.apply { (this@apply.high as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "impliedVolatility" -> target.apply { (this@apply.impliedVolatility as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "iwNotation" -> target.copy(iwNotation = json.decodeFromJsonElement(String.serializer(), entry.value))
            "lastPrice" -> target.apply { (this@apply.lastPrice as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "low" -> target.apply { (this@apply.low as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "offline" -> target.apply { (this@apply.offline as MutableState<Boolean>).value = json.decodeFromJsonElement(entry.value) }
            "open" -> target.apply { (this@apply.open as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "openInterest" -> target.apply { (this@apply.openInterest as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "purchaseUnitPrice" -> target.apply { (this@apply.purchaseUnitPrice as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "quantity" -> target.apply { (this@apply.quantity as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "returnPct" -> target.apply { (this@apply.returnPct as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "returnValue" -> target.apply { (this@apply.returnValue as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "roundLotSize" -> target.apply { (this@apply.roundLotSize as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "rowId" -> target.copy(rowId = json.decodeFromJsonElement(String.serializer(), entry.value))
            "sharePct" -> target.apply { (this@apply.sharePct as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "strike" -> target.copy(strike = json.decodeFromJsonElement(Float.serializer(), entry.value))
            "symbol" -> target.copy(symbol = json.decodeFromJsonElement(String.serializer(), entry.value))
            "unitsCollateral" -> target.apply { (this@apply.unitsCollateral as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "underlyingDescription" -> target.copy(underlyingDescription = json.decodeFromJsonElement(String.serializer(), entry.value))
            "value" -> target.apply { (this@apply.value as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            "volume" -> target.apply { (this@apply.volume as MutableState<Double>).value = json.decodeFromJsonElement(entry.value) }
            else -> target
        }

        // Is the same instance as model when the delta only touches state fields; any copied key
        // yields a new row that the caller must keep in place of the old one.
        return target
    }
}
