/*
 * Serializable response that holds a single uuid string.
 */
package com.elrodor.bolero.data.model.responses.files

import kotlinx.serialization.Serializable

@Serializable
data class FileUploadResponse(
  val uuid: String,
)
