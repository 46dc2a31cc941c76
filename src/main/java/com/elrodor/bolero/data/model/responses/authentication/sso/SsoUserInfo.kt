/*
 * User info nested in the SSO reply; absent keys decode as false and null.
 */
package com.elrodor.bolero.data.model.responses.authentication.sso

import kotlinx.serialization.Serializable

@Serializable
data class SsoUserInfo(
    val appropriateness: Boolean = false,
    val segment: String? = null,
)
