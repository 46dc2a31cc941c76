/*
 * Draws the card reader step icon. It is an image from a drawable resource, sized 40 on the
 * modifier. It is drawn only while the view model's step is AuthenticationStep.DETAILS; at any
 * other step this content draws nothing.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.ext.ResourceExtKt;
import com.elrodor.bolero.ui.screen.auth.authentication.AuthenticationStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardReaderIconContent implements Function2 {

    /**
     * Only its step is read, on every run that is not skipped.
     */
    public final AuthenticationCardReaderViewModel $viewModel;

    public CardReaderIconContent(AuthenticationCardReaderViewModel viewModel) {
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (this.$viewModel.getStep() == AuthenticationStep.DETAILS) {
            Modifier.Companion companion = Modifier.Companion;
            // The content description is null, so accessibility services get no label for the
            // icon; the modifier only sets the size.
            ImageKt.Image(ResourceExtKt.painterResource(2131231082, composer, 0), null, ValueClassBridge.size(companion, 40), null, null, 0.0f, null, composer, 440, 120);
        }
        return Unit.INSTANCE;
    }
}
