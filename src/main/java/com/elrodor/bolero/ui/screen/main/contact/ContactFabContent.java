/*
 * Renders the submit floating button for the contact message screen as a composable body that
 * takes a Composer and a change-flag number. Nothing is drawn unless the captured NetworkDataState
 * is a Success. In that case it emits a primary text FAB. Its label comes from a string resource,
 * its enabled flag is canSubmit's value read during composition, and its click runs a
 * SubmitClickAction built from the same controls, view model, context and callback.
 */
package com.elrodor.bolero.ui.screen.main.contact;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;
import com.elrodor.bolero.ui.component.common.button.BoleroFabKt;
import com.elrodor.bolero.ui.component.common.button.BoleroFabType;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContactFabContent implements Function2 {
    /**
     * Fixed at construction. invoke only looks at this field, so a different state needs a new
     * instance.
     */
    public final NetworkDataState state;
    public final ContactMessageViewModel viewModel;
    public final ScreenControls controls;
    public final Context context;
    public final Function0 callback;

    public ContactFabContent(NetworkDataState networkDataState, ContactMessageViewModel contactMessageViewModel, ScreenControls screenControls, Context context, Function0 function0) {
        this.state = networkDataState;
        this.viewModel = contactMessageViewModel;
        this.controls = screenControls;
        this.context = context;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Same early exit as the other content lambdas: flags & 11 == 2 with getSkipping() true calls skipToGroupEnd()
        // and emits nothing.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        NetworkDataState networkDataState = this.state;
        // Loading, error or any other non-Success state leaves the slot empty and returns Unit
        // without calling BoleroFab.
        if (networkDataState instanceof NetworkDataState.Success) {
            ContactMessageViewModel contactMessageViewModel = this.viewModel;
            // The last int, 9, is 1 + 8, which sets bits 0 and 3. Those are the two positions,
            // first and fourth, that get null here.
            BoleroFabKt.BoleroFab(null, new BoleroFabType.Text(BoleroButtonType.PRIMARY, StringResources_androidKt.stringResource(2131821129, composer, 0), null), contactMessageViewModel.canSubmit.getValue().booleanValue(), null, new SubmitClickAction(this.controls, contactMessageViewModel, this.context, this.callback), composer, 0, 9);
        }
        return Unit.INSTANCE;
    }
}
