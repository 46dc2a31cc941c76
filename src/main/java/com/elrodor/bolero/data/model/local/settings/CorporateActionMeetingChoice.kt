package com.elrodor.bolero.data.model.local.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether the client takes part in general meetings: not at all, for Belgian or for European
 * (EEA) securities.
 */
@Serializable
enum class CorporateActionMeetingChoice {
    @SerialName("OPTOUT")
    OPTOUT,

    @SerialName("OPTINBE")
    OPTIN_BE,

    @SerialName("OPTINEEA")
    OPTIN_EEA,
}
