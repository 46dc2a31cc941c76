/*
 * Reacts to the option picked in the attachment sheet. The camera option starts the camera from a
 * coroutine, the file option opens a document picker limited to images and PDFs, and any other
 * value, null included, does nothing. The sheet is dismissed in every case.
 */
package com.elrodor.bolero.ui.screen.main.contact

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ContactOptionSelectedHandler(
    private val coroutineScope: CoroutineScope,
    private val filePickerLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val dialog: BoleroComposeSheet,
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val tempCameraUriState: MutableState<Uri?>,
) : (ContactMessageOption?) -> Unit {
    override fun invoke(option: ContactMessageOption?) {
        when (option) {
            // Because launchCamera runs inside a coroutine launched on coroutineScope, the dismiss
            // below does not wait for it.
            ContactMessageOption.CAMERA -> coroutineScope.launch {
                context.launchCamera(
                    cameraLauncher = cameraLauncher,
                    tempCameraUri = tempCameraUriState,
                )
            }

            ContactMessageOption.FILE -> filePickerLauncher.launch(
                arrayOf("image/*", "application/pdf"),
            )

            else -> {}
        }
        dialog.dismiss()
    }
}
