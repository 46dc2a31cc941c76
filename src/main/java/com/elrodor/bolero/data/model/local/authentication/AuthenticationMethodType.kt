package com.elrodor.bolero.data.model.local.authentication

/**
 * A way to register a device for login; routes carry the entry names.
 */
enum class AuthenticationMethodType {
    ITSME,
    DIGIPASS,
    KBC_CARDREADER;

    companion object {
        fun fromName(name: String?): AuthenticationMethodType? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }

        /** The methods offered when the route names none: all of them. */
        @JvmStatic
        fun defaults(): List<AuthenticationMethodType> = entries
    }
}
