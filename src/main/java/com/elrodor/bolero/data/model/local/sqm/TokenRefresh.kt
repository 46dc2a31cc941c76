package com.elrodor.bolero.data.model.local.sqm

import kotlinx.serialization.Serializable

/**
 * Serialized form nests the token under data beside eventName tokenRefresh.
 */
@Serializable
internal data class TokenRefresh private constructor(
    val eventName: String,
    val data: TokenRefreshData,
) {
    // eventName is fixed but still required when (de)serialized
    constructor(data: TokenRefreshData) : this("tokenRefresh", data)
}
