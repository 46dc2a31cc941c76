/*
 * Draws the floating action button for the newsletters screen, but only while the view model's
 * state is NetworkDataState.Success; in any other state invoke emits nothing. A click goes to a
 * NewslettersActionHandler built with 0 and the same view model.
 */
package com.elrodor.bolero.ui.screen.main.settings.newsletters;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;
import com.elrodor.bolero.ui.component.common.button.BoleroFabKt;
import com.elrodor.bolero.ui.component.common.button.BoleroFabType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NewslettersFabContent implements Function2 {
    public final NewslettersViewModel viewModel;

    public NewslettersFabContent(NewslettersViewModel newslettersViewModel) {
        this.viewModel = newslettersViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips drawing when the changed flags masked with 11 equal 2 and the composer is
        // skipping.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        NewslettersViewModel newslettersViewModel = this.viewModel;
        if (newslettersViewModel.getState() instanceof NetworkDataState.Success) {
            // The enabled flag is the current value of saveEnabledState, and both the button type
            // and the click handler are created anew on each composition.
            BoleroFabKt.BoleroFab(null, new BoleroFabType.Text(BoleroButtonType.PRIMARY, StringResources_androidKt.stringResource(2131821126, composer, 0), null), newslettersViewModel.getSaveEnabledState().getValue(), null, new NewslettersActionHandler(0, newslettersViewModel), composer, 0, 9);
        }
        return Unit.INSTANCE;
    }
}
