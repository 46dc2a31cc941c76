/*
 * Carries the token string sent as the data of a tokenRefresh event.
 */
package com.elrodor.bolero.data.model.local.sqm

import kotlinx.serialization.Serializable

/**
 * Needed so that TokenRefresh, which holds this as a property, can be serialized.
 */
@Serializable
internal data class TokenRefreshData(
    val token: String,
)
