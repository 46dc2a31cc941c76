/*
 * Describes a single sign-on users JSON response for kotlinx.serialization; every property
 * defaults to null, so a missing key decodes as null instead of failing.
 */
package com.elrodor.bolero.data.model.responses.authentication.sso

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
data class SsoUsersResponse(
    @SerialName("token")
    val token: String? = null,
    @SerialName("bolero3Token")
    val bolero3Token: String? = null,
    @SerialName("profile")
    val profile: String? = null,
    @SerialName("userInfo")
    val userInfo: SsoUserInfo? = null,
    @SerialName("logins")
    val logins: List<SsoLogin>? = null
) {
    /**
     * Each element of logins decodes from an object with name and login keys, and either key may
     * be absent.
     */
    @Serializable
    data class SsoLogin(
        @SerialName("name")
        val name: String? = null,
        @SerialName("login")
        val login: String? = null
    )
}
