package com.elrodor.bolero.data.model.local.sso

/**
 * A screen a single-sign-on deeplink can open after login; value is its name in the deeplink.
 */
enum class SsoDestination(val value: String) {
    INSPIRATION("inspiration"),
    CASH_ACCOUNTS("cashaccounts");

    companion object {
        fun fromValue(value: String?): SsoDestination? =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) }
    }
}
