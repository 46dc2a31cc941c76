package com.elrodor.bolero.ui.component.pattern

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.contact.ContactMessageOption
import kotlinx.coroutines.CoroutineScope

/**
 * The upload option handler from the launchers and state the pattern content holds untyped: the
 * file picker (document types in, a Uri out), the camera (a Uri in, success out) and the state of
 * the camera's target Uri.
 */
@Suppress("UNCHECKED_CAST")
internal fun ContactOptionSelectedHandler(
    scope: CoroutineScope,
    filePickerLauncher: ManagedActivityResultLauncher<*, *>,
    dialog: BoleroComposeSheet,
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<*, *>,
    tempCameraUriState: MutableState<*>,
): (ContactMessageOption?) -> Unit = com.elrodor.bolero.ui.screen.main.contact.ContactOptionSelectedHandler(
    scope,
    filePickerLauncher as ManagedActivityResultLauncher<Array<String>, Uri?>,
    dialog,
    context,
    cameraLauncher as ManagedActivityResultLauncher<Uri, Boolean>,
    tempCameraUriState as MutableState<Uri?>,
)
