/*
 * Handles a tap on a corporate-action item: it flags the item as read and then navigates to its
 * detail destination, identified by the item id as a string.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CorporateActionClickAction implements Function0 {
    public final CorporateActionResponse.Item item;
    public final ScreenControls screenControls;

    public CorporateActionClickAction(CorporateActionResponse.Item item, ScreenControls screenControls) {
        this.item = item;
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke() {
        // The flag is set on the shared item object itself before navigation, so it is changed
        // even if navigate throws.
        this.item.read = true;
        this.screenControls.navController.navigate(new MainDestination.Communication.CorporateActions.Detail(String.valueOf(this.item.itemId)), null, null);
        return Unit.INSTANCE;
    }
}
