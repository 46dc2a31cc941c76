/*
 * Handles a tap on an inbox row. If the row is unread, it first asks the view model to mark it
 * read, passing a do-nothing callback. It then navigates to the inbox document destination, built
 * from the row id and a display title.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.inbox.InboxResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InboxRowClick implements Function0 {
    public final InboxResponse.Row row;
    public final CommunicationViewModel viewModel;
    public final ScreenControls controls;

    public InboxRowClick(InboxResponse.Row row, ScreenControls screenControls, CommunicationViewModel communicationViewModel) {
        this.row = row;
        this.viewModel = communicationViewModel;
        this.controls = screenControls;
    }

    @Override
    public final Object invoke() {
        InboxResponse.Row row = this.row;
        boolean z = row.read;
        String str = row.id;
        // Rows that are already read skip this call, so no read update is requested for them.
        if (!z) {
            NoOpAction noOpAction = NoOpAction.INSTANCE;
            this.viewModel.setInboxReadState(str, true, noOpAction);
        }
        NavController navController = this.controls.navController;
        MainDestination.Communication.Inbox.Document.Companion.getClass();
        // Prefer the description as title, then the file name
        String str2 = row.description;
        if (str2 == null) {
            String str3 = row.fileName;
            if (str3 != null) {
                str2 = str3;
            } else {
                str2 = "";
            }
        }
        MainDestination.Communication.Inbox.Document document = new MainDestination.Communication.Inbox.Document(str, str2);
        // The destination object itself is the route. No navigation options or navigator extras
        // are passed.
        navController.navigate(document, null, null);
        return Unit.INSTANCE;
    }
}
