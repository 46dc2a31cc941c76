/*
 * Serializable challenge holding a number string that defaults to "0".
 */
package com.elrodor.bolero.data.model.responses.authentication.cardreader

import kotlinx.serialization.Serializable

@Serializable
data class CardReaderChallengeResponse(
    val number: String = "0"
)
