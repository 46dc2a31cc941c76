/*
 * Deserializes a list of authorization method rows; each row keeps the raw method name, an
 * optional challenge and an optional error code, and can map itself to a known
 * AuthorizationMethod.
 */
package com.elrodor.bolero.data.model.responses.sign

import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import kotlinx.serialization.Serializable

/**
 * If the payload has no rows field, this yields an empty list.
 */
@Serializable
data class AuthorizationMethodsResponse(
    val rows: List<Row> = emptyList(),
) {

    @Serializable
    data class Row(
        val challenge: String?,
        val method: String,
        val errorCode: String?,
    ) {
        // Case-insensitive lookup of the method name; null when no entry matches.
        fun toAuthorizationMethod(): AuthorizationMethod? {
            return AuthorizationMethod.entries.firstOrNull { method.equals(it.value, ignoreCase = true) }
        }
    }
}
