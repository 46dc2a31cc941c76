/*
 * Serializable address setting with current and previous SettingsAddressValue, each null when
 * absent, plus impacted and updateable flags.
 */
package com.elrodor.bolero.data.model.responses.settings

import kotlinx.serialization.Serializable

@Serializable
data class SettingsAddress(
    val impacted: Boolean,
    val updateable: Boolean,
    val value: SettingsAddressValue? = null,
    val oldValue: SettingsAddressValue? = null,
)
