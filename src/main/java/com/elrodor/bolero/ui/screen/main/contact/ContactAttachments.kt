package com.elrodor.bolero.ui.screen.main.contact

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.file.FileType
import com.elrodor.bolero.data.model.local.file.UploadFile
import java.io.File

/** The display name and size the content provider gives for uri; null when it can't be read. */
private fun Context.describe(uri: Uri): Pair<String, Long?>? =
    contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
        if (!cursor.moveToFirst()) return@use null
        val name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let(cursor::getString)
        val size = cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 && !cursor.isNull(it) }?.let(cursor::getLong)
        name?.let { it to size }
    }

/**
 * A picked file (an image or a PDF, as the picker allows) becomes the message's attachment and clears the upload error;
 * a file whose name can't be read sets the read-failure error instead.
 */
internal fun Context.onFilePicked(uri: Uri, model: ContactMessageViewModel, uploadError: MutableState<String?>) {
    val (name, size) = describe(uri) ?: run {
        uploadError.value = getString(R.string.error_file_read_failure)
        return
    }
    val mimeType = contentResolver.getType(uri).orEmpty()
    val type = when {
        mimeType.startsWith("image/") -> FileType.IMAGE
        mimeType == "application/pdf" -> FileType.PDF
        else -> FileType.FILE
    }
    uploadError.value = null
    model.attachments += UploadFile(uri = uri, name = name, fileSize = size, fileType = type)
}

/** Opens the camera on a new temporary picture in the app's Pictures folder, shared through the app's FileProvider. */
internal fun Context.launchCamera(cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>, tempCameraUri: MutableState<Uri?>) {
    val folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
    val file = File.createTempFile("contact_", ".jpg", folder)
    val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
    tempCameraUri.value = uri
    cameraLauncher.launch(uri)
}

/** The picture the camera took becomes the message's attachment, with its size; the temporary Uri is then cleared. */
internal fun Context.onCameraResult(model: ContactMessageViewModel, tempCameraUri: MutableState<Uri?>) {
    val uri = tempCameraUri.value ?: return
    val described = describe(uri)
    model.attachments += UploadFile(uri = uri, name = described?.first ?: uri.lastPathSegment.orEmpty(), fileSize = described?.second, fileType = FileType.IMAGE)
    tempCameraUri.value = null
}
