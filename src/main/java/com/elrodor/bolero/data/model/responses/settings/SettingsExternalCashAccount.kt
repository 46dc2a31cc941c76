/*
 * Serializable settings entry holding an external cash account's current and previous value plus
 * two boolean flags.
 */
package com.elrodor.bolero.data.model.responses.settings

import kotlinx.serialization.Serializable

@Serializable
data class SettingsExternalCashAccount(
    val impacted: Boolean,
    val updateable: Boolean,
    val value: String?,
    val oldValue: String?
)
