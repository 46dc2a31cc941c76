/*
 * Shows a loading dialog that cannot be cancelled, whose Compose content gets a flag that turns on
 * a few seconds after it appears. newInstance puts a hint override and an inverse flag into the
 * fragment arguments. The lazy properties read them back, getTheme picks one of two themes from
 * the inverse flag, and the composable starts the wait. The fragment manager restores arguments,
 * so a recreated instance rebuilds the same state and, unlike the constructor-based dialogs, does
 * not close itself.
 */
package com.elrodor.bolero.ui.component.common.dialog.impl

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

class BoleroComposeLoadingDialog : Hilt_BoleroComposeLoadingDialog() {

    /**
     * Each value is read once, on first access. requireArguments throws if the fragment was built
     * without arguments. A null hint means no override.
     */
    val hintOverride: String? by lazy { requireArguments().getString("hint_override") }
    val inverse: Boolean by lazy { requireArguments().getBoolean("inverse") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the flag across recompositions. LaunchedEffect(Unit) starts the
                // wait once, on first composition, and cancels it if the content leaves early.
                // With an override set, the flag stays false.
                val showHint = remember { mutableStateOf(false) }
                LaunchedEffect(Unit) {
                    this@BoleroComposeLoadingDialog.showHintAfterDelay(showHint)
                }
                LoadingDialogContentV2(this@BoleroComposeLoadingDialog, showHint.value)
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

    /**
     * The dialog fragment calls this while building the dialog, so the arguments must already be
     * set by then.
     */
    override fun getTheme(): Int {
        return if (isInverse()) {
            2131886370
        } else {
            2131886369
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back presses and outside touches cannot close it; only a dismiss from code does.
        isCancelable = false
        // Let the content draw behind the system bars and the notch.
        dialog.window?.let { dialogWindow ->
            dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            )
            WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
        }
        // A bool resource decides whether the dialog content is protected from screenshots.
        if (resources.getBoolean(2131034130)) {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        return dialog
    }

    fun isInverse(): Boolean {
        return inverse
    }

    companion object {
        fun newInstance(
            hintOverride: String?,
            inverse: Boolean,
        ): BoleroComposeLoadingDialog {
            val bundle = Bundle()
            // A null hint goes in as null, and hintOverride reads it back as no override, so the
            // delayed hint is shown.
            bundle.putString("hint_override", hintOverride)
            bundle.putBoolean("inverse", inverse)
            return BoleroComposeLoadingDialog().apply {
                arguments = bundle
            }
        }
    }
}
