/*
 * Lists the screens of the authentication flow as serializable destination values, so navigation
 * can carry each screen's arguments as typed fields. Each nested type extends AuthDestination
 * directly, not its enclosing class, so nesting only groups names. Screens without input are data
 * objects, and screens with input are data classes.
 */
package com.elrodor.bolero.ui.screen.auth

import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.ui.screen.BoleroDestination
import kotlinx.serialization.Serializable

@Serializable
sealed class AuthDestination : BoleroDestination() {
    @Serializable
    data object Start : AuthDestination()

    @Serializable
    data class Support(
        val tags: String? = null,
    ) : AuthDestination() {
        /**
         * Built from tags at construction, so a null tags puts the text "null" after "tags=".
         */
        val routeString = "support/tags=$tags"

        /**
         * Joining a one-element list gives the tag's string form with no comma.
         */
        constructor(tag: SupportTag) : this(
            tags = listOf(tag).joinToString(",")
        )
    }

    @Serializable
    data object LanguageSelection : AuthDestination()

    @Serializable
    data object Landing : AuthDestination()

    @Serializable
    data object Authentication : AuthDestination() {
        /**
         * The getters below have no backing field, so kotlinx.serialization stores only the three
         * constructor properties.
         */
        @Serializable
        data class Methods(
            val title: String? = null,
            val description: String? = null,
            val allowedAuthenticationMethods: String? = null,
        ) : AuthDestination() {
            /** The methods offered, comma-separated names; null offers the defaults. */
            val authenticationMethods: String? get() = allowedAuthenticationMethods

            /** The screen's title. */
            val primaryArgument: String? get() = title

            /** The screen's subtitle. */
            val secondaryArgument: String? get() = description

            /**
             * CardReader, Digipass and Itsme each take their own optional title and description,
             * independent of the ones held by Methods.
             */
            @Serializable
            data class CardReader(
                val title: String? = null,
                val description: String? = null,
            ) : AuthDestination()

            @Serializable
            data class Digipass(
                val title: String? = null,
                val description: String? = null,
            ) : AuthDestination()

            @Serializable
            data class Itsme(
                val title: String? = null,
                val description: String? = null,
            ) : AuthDestination()
        }
    }

    @Serializable
    data object CardReaderCardBlocked : AuthDestination()

    /**
     * Both fields default to null, and nothing here requires them to be set together.
     */
    @Serializable
    data class Users(
        val ssoToken: String? = null,
        val ssoDestination: String? = null,
    ) : AuthDestination()

    @Serializable
    data object RootProtection : AuthDestination()

    @Serializable
    data object ForceUpdate : AuthDestination()

    @Serializable
    data class Pincode(val userId: String) : AuthDestination() {
        /**
         * Blocked is a separate destination, so the userId must be passed again.
         */
        @Serializable
        data class Blocked(val userId: String) : AuthDestination()
    }

    @Serializable
    data class ForgotPincode(val userId: String) : AuthDestination() {
        @Serializable
        data class CardReader(val userId: String) : AuthDestination()

        @Serializable
        data class Itsme(val userId: String) : AuthDestination()

        @Serializable
        data class Digipass(val userId: String) : AuthDestination()
    }

    /**
     * A plain, non-serializable namespace object, not a destination, so only its nested objects
     * can be navigated to.
     */
    object Onboarding {
        @Serializable
        data object Biometrics : AuthDestination()

        @Serializable
        data object Notifications : AuthDestination()

        @Serializable
        data object USContracts : AuthDestination() {
            @Serializable
            data object Overview : AuthDestination()

            /**
             * step is an Int that is not range-checked here.
             */
            @Serializable
            data class Steps(val step: Int) : AuthDestination()

            @Serializable
            data object Success : AuthDestination()
        }
    }
}
