/*
 * Deserializes the stored meeting choice; when the payload omits currentValue,
 * kotlinx.serialization falls back to OPTOUT.
 */
package com.elrodor.bolero.data.model.responses.corpactions

import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice
import kotlinx.serialization.Serializable

@Serializable
data class CorporateActionMeetingChoiceResponse(
    val currentValue: CorporateActionMeetingChoice = CorporateActionMeetingChoice.OPTOUT,
)
