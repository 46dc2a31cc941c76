package com.elrodor.bolero.ui.component.common.dialog.impl

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat

/**
 * Dialog fragment hosting Compose content. Its cancelability comes from the constructor flag, and
 * dismissCallback runs on every dismissal. Content and callbacks are not kept in the saved state: a
 * dialog the fragment manager recreates from it (no-argument constructor) closes itself.
 */
class BoleroComposeDialog(
    val content: @Composable ColumnScope.(BoleroComposeDialog) -> Unit = {},
    val dismissCallback: () -> Unit = {},
    val onCancelCallback: () -> Unit = {},
    val cancelable: Boolean = true,
) : Hilt_BoleroComposeDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DialogBodyContentV2(this@BoleroComposeDialog)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        requireDialog()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setAccessibilityPaneTitle(view, " ")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Set before the dialog is returned, so back press and outside taps follow the flag from
        // the first show.
        isCancelable = cancelable
        // A bool resource decides whether the dialog content is protected from screenshots.
        if (resources.getBoolean(2131034130)) {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismissal.
        dismissCallback.invoke()
    }
}
