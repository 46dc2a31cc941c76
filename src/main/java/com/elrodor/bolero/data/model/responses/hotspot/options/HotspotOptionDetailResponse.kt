/*
 * Models one option's detail as a serializable response: fixed identifying fields such as
 * notation, currency, callPut, symbol and strike, plus Compose State holders for prices,
 * quantities, returns and Greeks that Compose UI can observe as they change. The file-level
 * annotation makes kotlinx.serialization use StateSerializer for the State-typed properties.
 */
@file:UseSerializers(StateSerializer::class)

package com.elrodor.bolero.data.model.responses.hotspot.options

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
data class HotspotOptionDetailResponse(
    val iwNotation: String,
    val currency: String,
    val description: String?,
    @JvmField
    val isin: String?,
    val callPut: String,
    val exchangeDescription: String?,
    val underlyingDescription: String?,
    val symbol: String,
    val strike: Float,
    val offline: State<Boolean?> = mutableStateOf(null),
    val unitsCollateral: State<Double?> = mutableStateOf(null),
    val actualUnitPrice: State<Double> = mutableStateOf(0.0),
    val purchaseUnitPrice: State<Double> = mutableStateOf(0.0),
    val quantity: State<Double> = mutableStateOf(0.0),
    val returnValue: State<Double> = mutableStateOf(0.0),
    val dailyChangeValue: State<Double> = mutableStateOf(0.0),
    val returnPct: State<Double> = mutableStateOf(0.0),
    val sharePct: State<Double> = mutableStateOf(0.0),
    val dailyChangePct: State<Double> = mutableStateOf(0.0),
    val open: State<Double?> = mutableStateOf(null),
    val lastPrice: State<Double> = mutableStateOf(0.0),
    val dateLastPrice: State<Long?> = mutableStateOf(null),
    val dailyChange: State<Double?> = mutableStateOf(null),
    val expiryDate: State<Double?> = mutableStateOf(null),
    @JvmField
    val roundLotSize: State<Double?> = mutableStateOf(null),
    @JvmField
    val exerciseStyle: State<String?> = mutableStateOf(null),
    val bid: State<Double?> = mutableStateOf(null),
    val ask: State<Double?> = mutableStateOf(null),
    @JvmField
    val bidSize: State<Double?> = mutableStateOf(null),
    @JvmField
    val askSize: State<Double?> = mutableStateOf(null),
    @JvmField
    val volume: State<Double> = mutableStateOf(0.0),
    val low: State<Double?> = mutableStateOf(null),
    val high: State<Double?> = mutableStateOf(null),
    val close: State<Double?> = mutableStateOf(null),
    val multiplier: State<Double?> = mutableStateOf(null),
    @JvmField
    val delta: State<Double?> = mutableStateOf(null),
    @JvmField
    val gamma: State<Double?> = mutableStateOf(null),
    val theta: State<Double?> = mutableStateOf(null),
    val vega: State<Double?> = mutableStateOf(null),
)
