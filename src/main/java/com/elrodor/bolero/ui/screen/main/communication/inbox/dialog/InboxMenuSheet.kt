/*
 * Builds a bottom-sheet menu for one inbox document. InboxMenuSheet wraps the actions in a titled
 * slide-in container whose close button dismisses the given sheet, and InboxMenuSheetContent
 * renders the read-toggle and delete entries. Both entries call CommunicationViewModel: the toggle
 * passes a callback that dismisses the sheet and reloads the inbox, while delete hands the sheet
 * over inside a SheetDismissAction.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import app.ui.callbacks.SheetDismissAction
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContent
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel

@Composable
fun InboxMenuSheet(
    dialog: BoleroComposeSheet,
    documentId: String,
    isAlternate: Boolean,
    viewModel: CommunicationViewModel,
    analyticsProvider: AnalyticsProvider,
) {

    // Remembering onClose keyed on dialog keeps one lambda across recompositions until a different
    // sheet is passed.
    SlideInContent(
        title = stringResource(id = R.string.screen_communication_menu_dialog_title),
        onClose = remember(dialog) { { dialog.dismiss() } },
        contentPadding = PaddingValues(0.dp),
    ) {
        InboxMenuSheetContent(viewModel = viewModel, isAlternate = isAlternate, analyticsProvider = analyticsProvider, documentId = documentId, sheet = dialog)
    }
}

/**
 * The actions of one inbox document: flip its read state (isAlternate is the current read flag)
 * or delete it. Either action closes the sheet once the server has done it.
 */
@Composable
fun InboxMenuSheetContent(
    viewModel: CommunicationViewModel,
    isAlternate: Boolean,
    analyticsProvider: AnalyticsProvider,
    documentId: String,
    sheet: BoleroComposeSheet,
) {
    // When isAlternate is true the label offers "mark unread" and requests false; analytics is
    // tracked only in that direction.
    BoleroListItemWithDefaults(
        label = stringResource(if (isAlternate) R.string.inbox_menu_mark_unread else R.string.inbox_menu_mark_read),
        onClick = {
            if (isAlternate) analyticsProvider.trackEvent(AnalyticsEvent.InboxMarkUnreadEvent())
            viewModel.setInboxReadState(documentId, !isAlternate) {
                // The sheet stays open until setInboxReadState invokes this callback.
                sheet.dismiss()
                viewModel.loadInbox()
            }
        },
    )
    BoleroListItemWithDefaults(
        label = stringResource(R.string.inbox_menu_delete),
        onClick = {
            analyticsProvider.trackEvent(AnalyticsEvent.InboxDeleteEvent())
            viewModel.removeInboxDocument(documentId, SheetDismissAction(sheet, 0))
        },
    )
}
