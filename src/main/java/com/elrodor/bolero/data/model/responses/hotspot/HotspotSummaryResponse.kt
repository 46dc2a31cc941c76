/*
 * Holds one security's summary decoded with kotlinx.serialization: fixed descriptive fields, plus
 * quote fields wrapped in Compose State so UI that reads them recomposes when their values change.
 * Each State field is encoded and decoded through StateSerializer. displayCurrency relies on
 * parsedSecurityType, which maps the raw securityType string, and MarketChoices picks one market
 * name from its rows.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.serialization.Serializable

/**
 * Default values are evaluated per construction, so every instance gets its own mutableStateOf
 * holders and no two summaries share quote state.
 */
@Serializable
data class HotspotSummaryResponse(
    val isClientAccountSpecific: Boolean?,
    @JvmField val iwNotation: String = "",
    val underlyingIwNotation: String? = null,
    val squareLogo: String? = null,
    val name: String = "",
    val securityType: String = "",
    val currency: String = "",
    val symbol: String? = null,
    val isin: String? = null,
    @JvmField val marketChoices: MarketChoices?,

    @Serializable(with = StateSerializer::class) val offline: State<Boolean> = mutableStateOf(false),
    @Serializable(with = StateSerializer::class) val hasOptions: State<Boolean> = mutableStateOf(false),
    @Serializable(with = StateSerializer::class) val price: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val dailyChange: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val dailyChangePct: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val ask: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val bid: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val high: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val low: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val open: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val close: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) @JvmField val volume: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val datetime: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val maturityDate: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val strike: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val openInterest: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val multiplier: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class) val callPut: State<String> = mutableStateOf(""),
    @Serializable(with = StateSerializer::class) val delayed: State<String> = mutableStateOf(""),
    /** The name the page header shows, when the backend gives one apart from [name]. */
    val displayName: String? = null,
) {
    // This security type is quoted in percent instead of a currency.
    fun displayCurrency(): String {
        // A warrant with currency "EUR" shows "%"; any other result, including null from an
        // unrecognised string, falls through to the raw currency.
        if (parsedSecurityType() == SecurityType.WARRANT) {
            return "%"
        }
        return currency
    }

    // The string is parsed again on every call rather than cached.
    fun parsedSecurityType(): SecurityType? {
        return SecurityType.fromValue(securityType)
    }

    @Serializable
    data class MarketChoices(
        val rows: List<Row>
    ) {
        // Prefers the home market, falls back to the first active one.
        fun marketName(): String? {
            // A home-market row wins even when inactive; otherwise the first active row is used.
            // For rows [A active, B home but inactive] the result is B's name, and it is null when
            // rows are empty or none match.
            return rows.find { it.isHomeMarket }?.market?.name ?: rows.find { it.active }?.market?.name
        }

        @Serializable
        data class Row(
            @JvmField val iwNotation: String,
            val active: Boolean,
            val market: Market,
            val isHomeMarket: Boolean
        ) {
            /**
             * Missing code or name decode as "", so marketName can return "" for a matched row
             * instead of null.
             */
            @Serializable
            data class Market(
                val code: String = "",
                val name: String = ""
            )
        }
    }
}
