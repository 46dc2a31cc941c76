/*
 * Holds a team's serializable standing: nullable profit, position and dates, plus its runners with
 * their own profit figures.
 */
package com.elrodor.bolero.data.model.responses.koerst

import kotlinx.serialization.Serializable

@Serializable
data class KoerstTeamResponse(
    val teamName: String,
    val totalProfit: Double?,
    val position: Int?,
    val lastPositionDate: Long?,
    val startCompetitionDate: Long,
    val totalProfitStartDate: Long?,
    val instrumentList: List<Runner> = emptyList(),
) {
    /**
     * When absent from input, isOffline decodes as false, just as a missing instrumentList decodes
     * as an empty list.
     */
    @Serializable
    data class Runner(
        val iwNotation: String,
        val name: String,
        val logo: String?,
        val isOffline: Boolean = false,
        val profit: Double?,
        val startPriceDate: Long?,
    )
}
