/*
 * Holds the token and person strings decoded from a serialized response.
 */
package com.elrodor.bolero.data.model.responses.sqm

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either is absent.
 */
@Serializable
data class SqmTokenResponse(
    val token: String,
    val person: String
)
