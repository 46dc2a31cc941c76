/*
 * Holds a portfolio's return for each period, from one month to since inception, with each period
 * in Compose State and decoded through StateSerializer.
 */
package com.elrodor.bolero.data.model.responses.portfolio

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A period missing from the input keeps its default, which is a State holding null.
 */
@Serializable
data class PortfolioPerformanceResponse(
    @Serializable(with = StateSerializer::class)
    val month: State<Return?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val quarter: State<Return?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val months6: State<Return?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val ytd: State<Return?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val year: State<Return?> = mutableStateOf(null),
    @SerialName("3years")
    @Serializable(with = StateSerializer::class)
    val years3: State<Return?> = mutableStateOf(null),
    @SerialName("5years")
    @Serializable(with = StateSerializer::class)
    val years5: State<Return?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val sinceInception: State<Return?> = mutableStateOf(null),
) {
    /**
     * returnPct can be null even when the period itself is present.
     */
    @Serializable
    data class Return(
        val returnPct: Double?,
    )
}
