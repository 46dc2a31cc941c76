/*
 * Serializable response that carries a single streaming identifier string, for decoding with
 * kotlinx.serialization.
 */
package com.elrodor.bolero.data.model.responses.websocket

import kotlinx.serialization.Serializable

@Serializable
data class WebSocketTokenResponse(
    val streamingId: String
)
