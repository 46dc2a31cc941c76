/*
 * Builds the contact message screen and turns user-picked files, camera shots and an in-app
 * support screenshot into UploadFile entries on the view model's attachments list. The composable
 * registers a document picker and a camera launcher, and their results go through onFilePicked and
 * onCameraResult. The camera flow shares tempCameraUri: launchCamera stores a FileProvider uri
 * there before launching, and onCameraResult reads it back and then clears it, so the two must run
 * in that order. Topics load through initialize, which selects the preselected subject or else the
 * first topic.
 */
package com.elrodor.bolero.ui.screen.main.contact

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.file.FileType
import com.elrodor.bolero.data.model.local.file.UploadFile
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
internal fun ContactMessageScreen(
    controls: ScreenControls,
    viewModel: ContactMessageViewModel,
    title: String? = null,
    subjectId: String? = null,
    message: String? = null,
    onBack: () -> Unit = {},
) {
    val context = LocalContext.current
    // Holds the error text handed to the screen content; onFilePicked sets it when a picked file
    // is over the size limit.
    val uploadError = remember { mutableStateOf<String?>(null) }
    // Starts as Uri.EMPTY rather than null; the camera callback and onCameraResult set it to null
    // once a capture ends.
    val tempCameraUri = remember { mutableStateOf<Uri?>(Uri.EMPTY) }

    // Keyed on viewModel, so this setup runs again only for a new view model instance; controls
    // are assigned before topics start loading.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackSettingsContactMailScreen())
        viewModel.controls = controls

        // Update messageField with autofill text if provided
        if (message != null) {
            viewModel.messageField.value = TextFieldValue(message)
        }

        // Launched in viewModelScope, so topic loading is tied to the view model rather than to
        // this composition.
        viewModel.viewModelScope.launch {
            initialize(viewModel, subjectId)
        }

        val screenshotUri = controls.inAppSupportNavigationController.screenshotUri

        if (screenshotUri != null) {
            val fileName =
                (
                    if (screenshotUri.scheme == "content") {
                        context.contentResolver.query(screenshotUri, null, null, null, null)?.let {
                            val name = if (it.moveToFirst()) {
                                it.getDisplayName()
                            } else {
                                null
                            }
                            // The cursor is closed by hand here, after the name is read.
                            it.close()
                            name
                        }
                    } else if (screenshotUri.scheme == "file") {
                        screenshotUri.lastPathSegment
                    } else {
                        null
                    }
                ) ?: "screenshot.png"

            val uploadFile = UploadFile(
                uri = screenshotUri,
                name = fileName,
                fileSize = null,
                fileType = FileType.IMAGE,
            )
            // Screenshots are attached with no size and are not checked against the picker's size
            // limit.
            viewModel.attachments += uploadFile
        }
    }

    val localScope = rememberCoroutineScope()
    // OpenDocument gives a null uri when the user cancels, and that result is ignored.
    val filePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument(),
    ) { uri ->
        uri?.let {
            localScope.launch {
                context.onFilePicked(
                    uri = uri,
                    model = viewModel,
                    uploadError = uploadError,
                )
            }
        }
    }

    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
    ) { success ->
        if (success) {
            localScope.launch {
                context.onCameraResult(
                    model = viewModel,
                    tempCameraUri = tempCameraUri,
                )
            }
        } else {
            // A failed or cancelled capture drops the temp uri, so no stale value is read later.
            tempCameraUri.value = null
        }
    }

    // Topic loading and submission combine into one state, shared by the content and the floating
    // action button.
    val state = viewModel.topicsState.value.zip(viewModel.submitState.value)
    BoleroScaffold(
        topBar = { ContactHeaderContent(0, controls, title).invoke(currentComposer, 0) },
        content = ContactScreenContentLambda(
            networkState = state,
            viewModel = viewModel,
            controls = controls,
            uploadErrorState = uploadError,
            context = context,
            coroutineScope = localScope,
            filePickerLauncher = filePickerLauncher,
            cameraLauncher = cameraLauncher,
            tempCameraUriState = tempCameraUri,
        ),
        floatingActionButton = { ContactFabContent(state, viewModel, controls, context, onBack).invoke(currentComposer, 0) },
        floatingActionButtonPosition = FabPosition.End,
    )
}

private suspend fun initialize(
    model: ContactMessageViewModel,
    preselectedSubjectId: String? = null,
) {
    model.getTopics(
        onSuccess = { topics ->
            val subjectToSelect = if (preselectedSubjectId != null) {
                // Ids are compared as strings. An unknown id gives null, and so does an empty
                // topic list, and null is then passed to updateSelectedTopic.
                topics.find { it.id.toString() == preselectedSubjectId }
            } else {
                topics.firstOrNull()
            }
            model.updateSelectedTopic(subjectToSelect)
        },
    )
}

internal suspend fun Context.onFilePicked(
    uri: Uri,
    model: ContactMessageViewModel,
    uploadError: MutableState<String?>,
) {
    // Keeps read access to the document after this session, so the uri can still be read later.
    contentResolver.takePersistableUriPermission(
        uri,
        Intent.FLAG_GRANT_READ_URI_PERMISSION,
    )
    contentResolver.query(uri, null, null, null, null, null)?.use {
        if (it.moveToFirst()) {
            val name = it.getDisplayName()
            // A missing size column counts as size 0
            val size = it.getColumnIndex(OpenableColumns.SIZE)
                .takeIf { index -> index >= 0 }
                ?.let(it::getLong) ?: 0L
            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, inclusive. A file with an unknown
            // size counts as 0 and is accepted.
            if (size <= 10 * 1024 * 1024) {
                // The size was read for the check, but the attachment stores null for fileSize.
                model.attachments += UploadFile(
                    uri = uri,
                    name = name,
                    fileSize = null,
                    fileType = FileType.FILE,
                )
            } else {
                uploadError.value = getString(R.string.error_file_size)
            }
        }
    }
}

internal suspend fun Context.launchCamera(
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    tempCameraUri: MutableState<Uri?>,
) {
    // The authority is the package name plus ".provider", and a FileProvider with that authority
    // must be declared. The timestamp becomes the temp file's prefix.
    tempCameraUri.value = createTempPictureUri(
        provider = applicationContext.packageName + ".provider",
        fileName = "picture_${System.currentTimeMillis()}",
        fileExtension = ".jpg",
    )
    // The value was set on the line above, so the non-null assertion holds here.
    cameraLauncher.launch(tempCameraUri.value!!)
}

internal suspend fun Context.onCameraResult(
    model: ContactMessageViewModel,
    tempCameraUri: MutableState<Uri?>,
) {
    // Throws if no camera uri is pending, for example when launchCamera did not run first.
    val uri = tempCameraUri.value!!
    contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val name = cursor.getDisplayName()
            val size =
                cursor.getColumnIndex(OpenableColumns.SIZE)
                    .takeIf { it >= 0 }
                    ?.let(cursor::getLong) ?: 0L
            model.attachments += UploadFile(
                uri = uri,
                name = name,
                fileSize = size,
                fileType = FileType.IMAGE,
            )
        }
    }
    // Cleared even when the query returns no row, so a later result never reuses this uri.
    tempCameraUri.value = null
}

@Suppress("BlockingMethodInNonBlockingContext")
private suspend fun Context.createTempPictureUri(
    provider: String,
    fileName: String,
    fileExtension: String,
): Uri = withContext(Dispatchers.IO) {
    // createTempFile adds its own unique part between prefix and suffix. If getExternalFilesDir
    // returns null, the file goes to the default temp directory.
    val tempFile = File.createTempFile(
        fileName,
        fileExtension,
        getExternalFilesDir(Environment.DIRECTORY_PICTURES),
    )

    FileProvider.getUriForFile(
        applicationContext,
        provider,
        tempFile,
    )
}

/**
 * Returns an empty string instead of null when the cursor has no display name column.
 */
private fun Cursor.getDisplayName(): String {
  return getColumnIndex(OpenableColumns.DISPLAY_NAME)
    .takeIf { it >= 0 }
    ?.let(::getString) ?: ""
}
