/*
 * Supplies the header for the two cash account transfer screens as one Compose lambda class whose
 * variant picks the content. Variant 0 shows the transfer title with header actions and the
 * account list. Variant 1 shows the destination title and the account list with no header actions.
 * Both variants read the same account list and selection state, so a choice made in the list is
 * seen by anything else holding that state.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.tabs.TransferAccountsContent;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransferScreenContent implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1.
     */
    public final int variant;
    public final ScreenControls $screenControls;
    public final MutableState $selectionState;
    public final List $accounts;

    public TransferScreenContent(ScreenControls screenControls, MutableState selectionState, List accounts) {
        this.variant = 0;
        $screenControls = screenControls;
        $selectionState = selectionState;
        $accounts = accounts;
    }

    /**
     * This constructor differs from the first only in argument order, and that order selects
     * variant 1.
     */
    public TransferScreenContent(List accounts, MutableState selectionState, ScreenControls screenControls) {
        this.variant = 1;
        $accounts = accounts;
        $selectionState = selectionState;
        $screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        switch (this.variant) {
            case 0:
                return transferHeader((Composer) composerObj, ((Number) changed).intValue());
            // Any variant other than 0 draws the destination header, and only 1 is ever set here.
            default:
                return destinationHeader((Composer) composerObj, ((Number) changed).intValue());
        }
    }

    private final Unit transferHeader(Composer composer, int changed) {
        Composer composerImpl;
        // The whole header is skipped when the masked change flags equal 2 and the composer can
        // skip, which means no input changed.
        if ((changed & 0xB) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The header actions get both the screen controls and the selection state. The trailing
        // action is a TabStateInitializer over the screen controls.
        BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.cash_account_transfer_title, composer, 0), null, null, null, 0f, 0, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(304260230, true, new CashAccountTransferHeaderActionLambda($screenControls, $selectionState), composer, 54), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-962106371, true, new TransferAccountsContent($accounts, $selectionState, 3), composer, 54), null, null, new TabStateInitializer($screenControls), composer, 0, 432, 26591);
        return Unit.INSTANCE;
    }

    private final Unit destinationHeader(Composer composer, int changed) {
        Composer composerImpl;
        if ((changed & 0xB) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The actions slot is null here, so this header has no header actions. The account list is
        // built with 4 where the transfer header passes 3.
        BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.transfer_destination, composer, 0), null, null, null, 0f, 0, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(88514486, true, new TransferAccountsContent($accounts, $selectionState, 4), composer, 54), null, null, new ScreenControlsAction($screenControls, 18), composer, 0, 384, 28639);
        return Unit.INSTANCE;
    }
}
