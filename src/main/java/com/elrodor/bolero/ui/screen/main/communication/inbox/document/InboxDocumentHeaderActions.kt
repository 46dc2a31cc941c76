/*
 * Supplies the header actions for the inbox document screen. It shows a single share icon only
 * when the document loaded successfully and its Uri has a path. Clicking it runs a SharePdfAction
 * built from that path, the screen title and the context.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors

/**
 * Fills the header's row-scoped action slot; title and context are passed on only to the share
 * action.
 */
class InboxDocumentHeaderActions(
    private val viewModel: InboxDocumentViewModel,
    private val context: Context,
    private val title: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Loading and Error states fall through to else, so no action appears until the document
        // has loaded.
        when (val documentState = viewModel.documentState) {
            is NetworkDataState.Success<*> -> {
                // The share action is only offered once the document has a local file path
                val filePath = (documentState.data as Uri).path ?: return
                // The icon tint comes from the header theme colours, and the click handler is the
                // SharePdfAction itself.
                BoleroAction(
                    type = BoleroActionType.Icon(
                        iconRes = R.drawable.ic_share,
                        labelRes = R.string.navigate_share_menu_item
                    ),
                    color = BoleroHeaderColors.themeColors().iconTint,
                    onClick = SharePdfAction(
                        path = filePath,
                        title = title,
                        context = context
                    )
                )
            }
            else -> Unit
        }
    }
}
