/*
 * Holds a portfolio's value breakdown and daily change in one currency, with each figure in
 * Compose State so the UI can observe it, decoded through StateSerializer.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.serialization.Serializable

/**
 * currency has no default, so input without it fails to decode, while each other figure falls back
 * to a State holding 0.0.
 */
@Serializable
data class PortfolioSummaryResponse constructor(
    val currency: String,
    @Serializable(with = StateSerializer::class)
    val totalValue: State<Double> = mutableStateOf(0.0),
    @Serializable(with = StateSerializer::class)
    val cashValue: State<Double> = mutableStateOf(0.0),
    @Serializable(with = StateSerializer::class)
    val securitiesValue: State<Double> = mutableStateOf(0.0),
    @Serializable(with = StateSerializer::class)
    val availableForTradingValue: State<Double> = mutableStateOf(0.0),
    @Serializable(with = StateSerializer::class)
    val dailyChange: State<Double> = mutableStateOf(0.0),
    @Serializable(with = StateSerializer::class)
    val dailyChangePct: State<Double> = mutableStateOf(0.0),
)
