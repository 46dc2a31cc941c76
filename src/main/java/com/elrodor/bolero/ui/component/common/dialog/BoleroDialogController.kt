/*
 * Shows dialogs, sheets, full-screen dialogs, a date picker and a link warning on one
 * FragmentManager, recording an analytics screen first when a caller passes one. Each show method
 * follows the same path: track the screen if it is non-null, build the dialog fragment around the
 * caller's composable content and callbacks, then show it with a tag. The tag is the content
 * lambda's string form, or the URL for the link warning. dismiss works on the manager's fragment
 * list, so it reaches any DialogFragment held there, whichever code showed it.
 */
package com.elrodor.bolero.ui.component.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.fragment.app.FragmentManager
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroContentTypeComposeDialog
import com.elrodor.bolero.ui.screen.shared.selection.dialog.BoleroDatePickerDialog
import java.util.Calendar

class BoleroDialogController(
    fragmentManager: FragmentManager,
    val analyticsProvider: AnalyticsProvider
) {
    /**
     * Every show call and dismiss go through this one manager, so the dialogs attach to whatever
     * host owns it.
     */
    val fragmentManager: FragmentManager = fragmentManager

    fun showSheet(
        expandedOnLowDensity: Boolean = false,
        screen: AnalyticsScreen? = null,
        onDismiss: () -> Unit = {},
        content: @Composable ColumnScope.(BoleroComposeSheet) -> Unit
    ) {
        // Tracking happens before the sheet is built and shown; a null screen skips it entirely.
        if (screen != null) {
            analyticsProvider.trackScreen(screen = screen)
        }
        // The trailing lambda is the sheet's dismiss hook, and it forwards to the caller's
        // onDismiss.
        val sheet = BoleroComposeSheet(expandedOnLowDensity, content) {
            onDismiss()
        }
        // The content's string form is used as the fragment tag
        sheet.show(fragmentManager, content.toString())
    }

    /**
     * The sheet content as a composable lambda instance taking (ColumnScope, BoleroComposeSheet),
     * the form callers built by composableLambdaInstance pass.
     */
    fun showSheet(
        expandedOnLowDensity: Boolean = false,
        screen: AnalyticsScreen? = null,
        onDismiss: () -> Unit = {},
        content: androidx.compose.runtime.internal.ComposableLambda,
    ) = showSheet(expandedOnLowDensity, screen, onDismiss) { sheet ->
        content(this, sheet, androidx.compose.runtime.currentComposer, 0)
    }

    /** Dismisses every dialog and sheet this controller has shown that is still open. */
    fun dismiss() {
        // filterIsInstance picks every DialogFragment in the manager, not only the ones this class
        // created. dismissAllowingStateLoss still dismisses after the host's state has been saved,
        // where a plain dismiss would throw.
        fragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    fun showDialog(
        handleNavBar: Boolean = true,
        screen: AnalyticsScreen? = null,
        onDismiss: () -> Unit = {},
        onTouchOutsideDismiss: () -> Unit = {},
        content: @Composable ColumnScope.(BoleroComposeDialog) -> Unit
    ) {
        if (screen != null) {
            analyticsProvider.trackScreen(screen = screen)
        }
        // handleNavBar becomes the dialog's cancelable flag, and onTouchOutsideDismiss becomes its
        // cancel callback.
        val dialog = BoleroComposeDialog(
            content = content,
            dismissCallback = onDismiss,
            onCancelCallback = onTouchOutsideDismiss,
            cancelable = handleNavBar
        )
        dialog.show(fragmentManager, content.toString())
    }

    fun showFullScreenDialog(
        screen: AnalyticsScreen?,
        onDismiss: () -> Unit = {},
        dialogContent: @Composable ColumnScope.(BoleroComposeFullScreenDialog) -> Unit
    ) {
        if (screen != null) {
            analyticsProvider.trackScreen(screen = screen)
        }
        val fullScreenDialog = BoleroComposeFullScreenDialog(
            content = dialogContent,
            dismissCallback = onDismiss
        )
        fullScreenDialog.show(fragmentManager, dialogContent.toString())
    }

    /** A full-screen dialog that is not tracked as a screen of its own. */
    fun showFullScreenDialog(dialogContent: @Composable ColumnScope.(BoleroComposeFullScreenDialog) -> Unit) =
        showFullScreenDialog(screen = null, dialogContent = dialogContent)

    fun showDatePicker(
        title: String,
        minDate: Calendar,
        maxDate: Calendar? = null,
        currentDate: Calendar? = null,
        onSelected: (Calendar) -> Unit,
    ) {
        // With no currentDate the picker opens on minDate. The chosen epoch millis are wrapped in
        // a fresh Calendar in the default time zone, so 0 becomes 1 January 1970 UTC, shown in
        // local time.
        BoleroDatePickerDialog.showDatePickerDialog(
            fragmentManager,
            title,
            currentDate ?: minDate,
            null,
            minDate,
            maxDate,
        ) { millis -> onSelected(Calendar.getInstance().apply { timeInMillis = millis }) }
    }

    fun showSearchFilterFullScreen(
        screen: AnalyticsScreen.TrackSearchFilterMarketsScreen? = null,
        dialogContent: @Composable ColumnScope.(BoleroComposeFullScreenDialog) -> Unit
    ) {
        // The screen goes through unchanged, so a null screen leaves the full-screen dialog
        // untracked.
        showFullScreenDialog(screen, dialogContent = dialogContent)
    }

    fun showExternalLinkWarning(url: String) {
        val contentType = BoleroContentTypeComposeDialog.ContentType.ExternalLinkWarning(url)
        val dialog = BoleroContentTypeComposeDialog.newInstance(
            cancelable = true,
            warning = contentType
        )
        // The URL is the fragment tag, so two warnings for the same URL carry the same tag.
        dialog.show(fragmentManager, url)
    }

    /**
     * Example: with defaults = 3 both bits are set, so the call becomes showSheet(false, null,
     * content) whatever was passed. With defaults = 2, expandedOnLowDensity is kept and the screen
     * is dropped.
     */
    companion object {
        /**
         * [showSheet] with a composable lambda instance and no dismiss callback, in the static
         * form the decompiled Java callers use: bit 0 of [defaults] leaves expandedOnLowDensity at
         * false and bit 1 leaves the screen untracked.
         */
        @JvmStatic
        @JvmName("showSheet\$default")
        fun showSheetWithDefaults(
            controller: BoleroDialogController,
            expandedOnLowDensity: Boolean,
            screen: AnalyticsScreen?,
            content: androidx.compose.runtime.internal.ComposableLambda,
            defaults: Int,
        ) = controller.showSheet(
            expandedOnLowDensity = if (defaults and 1 != 0) false else expandedOnLowDensity,
            screen = if (defaults and 2 != 0) null else screen,
            content = content,
        )
    }
}
