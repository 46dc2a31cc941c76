/*
 * Decodes a login challenge body; a missing number field makes decoding fail.
 */
package com.elrodor.bolero.data.model.responses.authentication.login

import kotlinx.serialization.Serializable

@Serializable
data class LoginChallengeResponse(
    val number: String,
)
