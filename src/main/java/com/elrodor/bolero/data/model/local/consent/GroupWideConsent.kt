package com.elrodor.bolero.data.model.local.consent

/**
 * The client's consent to share data within the banking group; apiValue is what the settings
 * endpoint carries (null while undecided).
 */
enum class GroupWideConsent(private val apiValue: String?) {
    CONSENT_YES("YES"),
    CONSENT_NO("NO"),
    CONSENT_UNDECIDED(null),
    CONSENT_DISABLED("DISABLED");

    fun toApiValue(): String? = apiValue

    companion object {
        fun fromApiValue(value: String?): GroupWideConsent =
            entries.firstOrNull { it.apiValue != null && it.apiValue.equals(value, ignoreCase = true) } ?: CONSENT_UNDECIDED
    }
}
