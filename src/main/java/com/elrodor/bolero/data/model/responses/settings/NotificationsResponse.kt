/*
 * Serializable notification settings: a GSM number and an email address, plus SMS and email flags
 * for trades and alerts.
 */
package com.elrodor.bolero.data.model.responses.settings

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsResponse(
    var gsmNumber: String?,
    var emailAddress: String?,
    var smsTrade: Boolean?,
    var smsAlerts: Boolean?,
    var emailTrade: Boolean?,
    var emailAlerts: Boolean?
)
