/*
 * Renders the body of a dialog opened by PatternDialogAction, as a ColumnScope extension so the
 * body sits inside the dialog's column. The generic fields are cast back according to kind. Kind 0
 * fills a full-screen radio-group dialog, and any other kind fills a selection sheet with camera
 * and file upload options. The dialog argument must be the full-screen dialog for kind 0 and the
 * sheet otherwise, or the cast throws ClassCastException.
 */
package com.elrodor.bolero.ui.component.pattern

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.contact.ContactMessageOption
import com.elrodor.bolero.ui.screen.main.contact.ContactOptionLabelMapper
import com.elrodor.bolero.ui.screen.main.contact.ContactOptionSelectedHandler
import com.elrodor.bolero.ui.screen.shared.selection.dialog.selectionSheet
import com.elrodor.bolero.ui.screen.shared.selection.fullscreen.fullScreenRadioGroupDialog
import kotlinx.coroutines.CoroutineScope
import app.lambdas.MultiLambda

// kind 0: radio group content of a full screen dialog, kind 1: upload option sheet content
class PatternSheetContent(
    val context: Any?,
    val scope: Any?,
    val launcher: Any?,
    val secondLauncher: Any?,
    val state: Any?,
    val kind: Int,
) {

    @Composable
    operator fun ColumnScope.invoke(dialog: Any) {
        when (kind) {
            0 -> {
                val fullScreenDialog = dialog as BoleroComposeFullScreenDialog
                val onSaveClicked = secondLauncher as Function1<*, *>
                // Keyed on the save callback and the dialog, so recomposition reuses the same
                // wrapper until either of them changes. The selection callback passed down
                // therefore keeps a stable identity.
                val onSelected = remember(onSaveClicked, fullScreenDialog) {
                    MultiLambda(
                        onSaveClicked,
                        6,
                        fullScreenDialog,
                    )
                }

                // The item content wraps this ColumnScope together with the stored Function3, and
                // launcher is the item shown as selected.
                fullScreenDialog.fullScreenRadioGroupDialog(
                    context as String,
                    scope as List<*>,
                    content = PatternContent(this, state as Function3<*, *, *, *>),
                    selectedItem = launcher,
                    taskButtonEnabled = true,
                    onSelected = onSelected,
                )
            }
            else -> {
                val sheet = dialog as BoleroComposeSheet
                val appContext = context as Context
                // The two options are fixed in order, camera first and file second. The handler
                // receives the scope, both launchers, the same sheet, the context and the state.
                sheet.selectionSheet(
                    stringResource(R.string.upload_a_new_file),
                    listOf(ContactMessageOption.CAMERA, ContactMessageOption.FILE),
                    labelMapper = ContactOptionLabelMapper(appContext),
                    subLabelMapper = null,
                    onSelected = ContactOptionSelectedHandler(
                        scope as CoroutineScope,
                        launcher as ManagedActivityResultLauncher<*, *>,
                        sheet,
                        appContext,
                        secondLauncher as ManagedActivityResultLauncher<*, *>,
                        state as MutableState<*>,
                    )
                )
            }
        }
    }
}
