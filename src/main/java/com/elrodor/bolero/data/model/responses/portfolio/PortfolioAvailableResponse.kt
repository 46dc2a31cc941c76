/*
 * Describes what a portfolio has available in one currency: total, cash, securities, trading
 * margin with its percentage, and open buy orders. Each amount is a Double wrapped in Compose
 * State and serialized through StateSerializer.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.serialization.Serializable

/**
 * Each amount missing from the input starts as its own State at 0.0, so a zero can mean either
 * absent or truly zero.
 */
@Serializable
data class PortfolioAvailableResponse(
    val currency: String,
    @Serializable(with = StateSerializer::class)
    val totalValue: State<Double> = mutableStateOf(0.0),
    @Serializable(with = StateSerializer::class)
    val cashValue: State<Double> = mutableStateOf(0.0),
    @Serializable(with = StateSerializer::class)
    val securities: State<Double> = mutableStateOf(0.0),
    @Serializable(with = StateSerializer::class)
    val tradingMargin: State<Double> = mutableStateOf(0.0),
    @Serializable(with = StateSerializer::class)
    val tradingMarginPercentage: State<Double> = mutableStateOf(0.0),
    @Serializable(with = StateSerializer::class)
    val openBuyOrdersValue: State<Double> = mutableStateOf(0.0),
)
