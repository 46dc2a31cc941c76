/*
 * Shows Compose content in a bottom sheet that opens fully expanded. onCreateView sets the sheet
 * behavior on the dialog, which already exists, and then returns a full-width ComposeView.
 * onCreateDialog sets the window animation and screenshot protection, and onDismiss passes every
 * close to dismissCallback. A recreated instance gets the default empty content and callback, so
 * onCreate closes it at once.
 */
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elrodor.bolero.R

/**
 * Bottom sheet hosting Compose content. When expandOnly is true, the sheet is not left resting in
 * the collapsed state. Content and callback are not kept in the saved state: a sheet the fragment
 * manager recreates from it (no-argument constructor) closes itself.
 */
class BoleroComposeSheet(
    val expandOnly: Boolean = false,
    val content: @Composable ColumnScope.(BoleroComposeSheet) -> Unit = {},
    val dismissCallback: () -> Unit = {},
) : Hilt_BoleroComposeSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, this dismissal runs the default no-op dismissCallback, not the one the
        // caller passed in.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        (dialog as? BottomSheetDialog)?.let { materialDialog ->
            val bottomSheetBehavior = materialDialog.behavior
            // The dialog is already built here, so the behavior is set before the first layout.
            // With skipCollapsed true, dragging down from expanded hides the sheet instead of
            // stopping at collapsed.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior?.skipCollapsed = expandOnly
        }
        return ComposeView(requireContext()).apply {
            setTag(R.id.mtrl_internal_children_alpha_tag, false)
            // Full width, with height following the content, so the sheet is only as tall as the
            // composed body.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContent {
                SheetContent(this@BoleroComposeSheet)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Throws if the fragment has no dialog, for example when it is shown embedded instead of
        // as a dialog.
        requireDialog()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the root as an accessibility pane, so accessibility services are told when it
        // appears and when it is removed.
        ViewCompat.setAccessibilityPaneTitle(view, " ")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.attributes?.windowAnimations = 2131886371
            // A bool resource decides whether the sheet content is protected from screenshots.
            if (this@BoleroComposeSheet.resources.getBoolean(2131034130)) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also runs after a swipe-away or a back press, since both of these dismiss the dialog.
        dismissCallback.invoke()
    }
}
