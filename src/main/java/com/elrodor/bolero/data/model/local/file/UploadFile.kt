/*
 * Describes a file chosen for upload by its URI, name, optional size and type.
 */
package com.elrodor.bolero.data.model.local.file

import android.net.Uri

data class UploadFile(
    val uri: Uri,
    val name: String,
    val fileSize: Long?,

    val fileType: FileType,
)
