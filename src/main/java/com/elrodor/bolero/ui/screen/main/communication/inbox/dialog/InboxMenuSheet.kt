package com.elrodor.bolero.ui.screen.main.communication.inbox.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import app.communication.SlideInContent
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

    SlideInContent(
        title = stringResource(id = R.string.screen_communication_menu_dialog_title),
        onClose = remember(dialog) { { dialog.dismiss() } },
        contentPadding = PaddingValues(0.dp),
    ) {
        // The sheet itself is passed on along with the document id, so the menu content can reach
        // this dialog.
        InboxMenuSheetContent(viewModel = viewModel, isAlternate = isAlternate, analyticsProvider = analyticsProvider, documentId = documentId, sheet = dialog)
    }
}
