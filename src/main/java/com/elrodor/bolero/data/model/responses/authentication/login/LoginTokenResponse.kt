/*
 * Carries two tokens and a profile from a login reply, all three required.
 */
package com.elrodor.bolero.data.model.responses.authentication.login

import kotlinx.serialization.Serializable

@Serializable
data class LoginTokenResponse(
    val token: String,
    val bolero3Token: String,
    val profile: String,
)
