/*
 * Serializable response holding a list of rows, each pairing an integer id with a text string.
 */
package com.elrodor.bolero.data.model.responses.help.contact

import kotlinx.serialization.Serializable

@Serializable
data class ContactTopicsResponse(
  @JvmField val rows: List<Row>,
) {

  @Serializable
  data class Row(
    val id: Int,
    @JvmField val text: String,
  )
}
