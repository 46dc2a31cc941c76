/*
 * Holds the outcome of creating alerts: top-level failure messages plus alert detail rows, with
 * both lists null when absent from the payload.
 */
package com.elrodor.bolero.data.model.responses.alerts

import kotlinx.serialization.Serializable

@Serializable
data class CreateAlertResponse(
    val failureMessages: List<String>? = null,
    val rows: List<AlertDetailResponse>? = null,
){
    /**
     * Per-alert detail; channels and failureMessages default to empty lists when absent, while the
     * other fields stay nullable.
     */
    @Serializable
    data class AlertDetailResponse(
        val rowId: String?,
        val status: Boolean?,
        val active: Boolean?,
        val operand: String?,
        val operator: String?,
        val triggerValue: Double?,
        val alertId: String?,
        val iwNotation: String?,
        val channels: List<String> = emptyList(),
        val currency: String?,
        val comment: String?,
        val initialPrice: Double?,
        val failureMessages: List<String> = emptyList(),
        val expirationTimestamp: Long?,
    )
}
