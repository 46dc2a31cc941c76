/*
 * Opens the inbox row actions bottom sheet when a row's options are tapped. invoke takes the
 * dialog controller from the screen controls and creates a TrackInboxActionsScreen analytics
 * screen. It passes both to showSheet$default, together with a composable lambda that wraps
 * InboxActionsSheetContent. That content later renders the menu for the same row, controls and
 * view model.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.elrodor.bolero.data.model.responses.inbox.InboxResponse;
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen;
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InboxRowOptionsClick implements Function0 {
    public final InboxResponse.Row row;
    public final ScreenControls controls;
    public final CommunicationViewModel viewModel;

    public InboxRowOptionsClick(InboxResponse.Row row, ScreenControls screenControls, CommunicationViewModel communicationViewModel) {
        this.controls = screenControls;
        this.row = row;
        this.viewModel = communicationViewModel;
    }

    @Override
    public final Object invoke() {
        ScreenControls screenControls = this.controls;
        BoleroDialogController boleroDialogController = screenControls.dialogController;
        AnalyticsScreen.TrackInboxActionsScreen trackInboxActionsScreen = new AnalyticsScreen.TrackInboxActionsScreen();
        InboxActionsSheetContent inboxActionsSheetContent = new InboxActionsSheetContent(this.row, screenControls, this.viewModel);
        // Each tap builds new content holding this row, so the sheet always acts on the row whose
        // options were tapped.
        BoleroDialogController.showSheet$default(boleroDialogController, false, trackInboxActionsScreen, new ComposableLambdaImpl(-715761463, true, inboxActionsSheetContent), 5);
        return Unit.INSTANCE;
    }
}
