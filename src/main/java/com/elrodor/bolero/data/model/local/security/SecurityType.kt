package com.elrodor.bolero.data.model.local.security

import com.elrodor.bolero.R

/**
 * The kind of a security; apiValue is the type name the backend sends and filters on.
 */
enum class SecurityType(val apiValue: String, val labelRes: Int) {
    SHARE("SHARE", R.string.data_security_type_share),
    ETF("ETF", R.string.data_security_type_etf),
    TURBO("TURBO", R.string.data_security_type_turbo),
    OPTION("OPTION", R.string.data_security_type_option),
    BOND("BOND", R.string.data_security_type_bond),
    INDEX("INDEX", R.string.data_security_type_index),
    CERTIFICAT("CERTIFICAT", R.string.data_security_type_certificat),
    IFIMAWAR("IFIMAWAR", R.string.data_security_type_ifimawar),
    WARRANT("WARRANT", R.string.data_security_type_warrant),
    FUND("FUND", R.string.data_security_type_fund),
    IPO("IPO", R.string.data_security_type_ipo),
    STRIP_VVPR("STRIP_VVPR", R.string.data_security_type_strip_vvpr);

    fun analyticsValue(): String = apiValue.lowercase()

    companion object {
        /** The type with this API value, ignoring case, or null for an unknown or missing value. */
        fun fromValue(value: String?): SecurityType? = entries.firstOrNull { it.apiValue.equals(value, ignoreCase = true) }

        /** The security type an IPO announces; an unknown or missing type counts as IPO. */
        fun asIpoSecurityType(value: String?): SecurityType = fromValue(value) ?: IPO

        /** The entry with this name, as navigation routes carry it, or null. */
        fun fromString(name: String?): SecurityType? = entries.firstOrNull { it.name == name }
    }
}
