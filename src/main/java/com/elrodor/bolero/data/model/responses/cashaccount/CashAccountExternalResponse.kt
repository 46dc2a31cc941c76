/*
 * Deserializes external account rows and a required incomingOGM; absent rows default to empty.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import kotlinx.serialization.Serializable

@Serializable
data class CashAccountExternalResponse(
    val rows: List<Row> = emptyList(),
    val incomingOGM: String,
) {
    @Serializable
    data class Row(
        val account: String,
    ) {
        fun formattedAccount(): String {
            // Only 16-character accounts are reformatted; other lengths, including empty, come
            // back unchanged.
            return if (account.length == 16) {
                account.toList().joinToString(" ")
            } else {
                account
            }
        }
    }
}
