/*
 * Same token fields as the login reply plus user info, each defaulting to null so absent keys
 * still decode.
 */
package com.elrodor.bolero.data.model.responses.authentication.sso

import kotlinx.serialization.Serializable

@Serializable
data class SsoSwitchResponse(
    val token: String? = null,
    val bolero3Token: String? = null,
    val profile: String? = null,
    val userInfo: SsoUserInfo? = null,
)
