/*
 * Holds the email setting decoded by kotlinx.serialization: current and previous string values
 * plus impact and updateability flags.
 */
package com.elrodor.bolero.data.model.responses.settings

import kotlinx.serialization.Serializable

@Serializable
data class SettingsEmail(
    val impacted: Boolean,
    val updateable: Boolean,
    val value: String?,
    val oldValue: String?,
)
