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
import androidx.core.view.WindowCompat

/**
 * Full-screen variant. isCancelable is never changed here, so it stays at the default, and its
 * look comes from the theme returned by getTheme. As for the sheet, one recreated from saved state
 * (no-argument constructor) closes itself.
 */
class BoleroComposeFullScreenDialog(
    val content: @Composable ColumnScope.(BoleroComposeFullScreenDialog) -> Unit = {},
    val dismissCallback: () -> Unit = {},
) : Hilt_BoleroComposeFullScreenDialog() {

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
                FullScreenDialogContentV2(this@BoleroComposeFullScreenDialog)
            }
        }
    }

    /**
     * Read when the dialog is created, so it must be a dialog theme resource. It is the same for
     * every instance.
     */
    override fun getTheme(): Int {
        return 2131886368
    }

    override fun onStart() {
        super.onStart()
        requireDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Let the content draw behind the system bars and the notch.
            window?.let { dialogWindow ->
                dialogWindow.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                )
                // The decor no longer pads the content for system bars, so the Compose body has to
                // handle those insets itself.
                WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
            }
            // A bool resource decides whether the dialog content is protected from screenshots.
            if (this@BoleroComposeFullScreenDialog.resources.getBoolean(2131034130)) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setAccessibilityPaneTitle(view, " ")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also runs when back press or an outside tap closes the dialog, since cancelability is
        // left at the default here.
        dismissCallback.invoke()
    }
}
