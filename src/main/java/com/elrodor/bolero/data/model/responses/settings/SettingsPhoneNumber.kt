/*
 * Serializable phone number setting with current and old value, type and subtype; only value can
 * be reassigned after construction.
 */
package com.elrodor.bolero.data.model.responses.settings

import kotlinx.serialization.Serializable

@Serializable
data class SettingsPhoneNumber(
    val impacted: Boolean,
    val updateable: Boolean,
    var value: String?,
    val oldValue: String?,
    val type: String?,
    val subType: String?
)
