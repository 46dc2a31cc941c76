/*
 * Serializable response holding one optional psnMaster flag, null when absent.
 */
package com.elrodor.bolero.data.model.responses.settings

import kotlinx.serialization.Serializable

@Serializable
data class SettingsContactInfoMasterResponse(
    val psnMaster: Boolean? = null
)
