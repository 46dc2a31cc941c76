/*
 * Draws the body of the card reader dialog: a 10-high spacer, a full-width image from the shared
 * drawable state that animates size changes, and a DalveZa input bound to the shared text state
 * with an assistive label from a string resource. Both states are created and remembered by
 * CardReaderDialogContent. This class reads them and writes text back only through a remembered
 * CardReaderStateUpdater.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader;

import app.compose.ValueClassBridge;
import android.graphics.drawable.Drawable;

import androidx.compose.animation.AnimationModifierKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.input.TextFieldValue;

import com.esotericsoftware.kryo.serializers.SharedSteps;
import com.elrodor.bolero.ui.component.common.input.DalveZaKt;
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardReaderInputContent implements Function2 {

    /**
     * Holds a Drawable or null; it is cast and read on each run.
     */
    public final MutableState $drawableState;
    public final MutableState $textState;

    public CardReaderInputContent(MutableState mutableState, MutableState mutableState2) {
        this.$drawableState = mutableState;
        this.$textState = mutableState2;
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
        Modifier.Companion companion = Modifier.Companion;
        SpacerKt.Spacer(ValueClassBridge.height(companion, 10), composer, 0);
        // The image fills the width and its height follows the image with FillWidth scaling.
        // animateContentSize smooths the jump when the drawable goes from null to an image or
        // changes size.
        ValueClassBridge.boleroImage(ValueClassBridge.animateContentSize(SizeKt.fillMaxWidth(companion, 1.0f)), ValueClassBridge.imageParameters((Drawable) this.$drawableState.getValue(), 8, null, ContentScale.Companion.getFillWidth()), 0L, composer, 64, 4);
        Modifier modifierWithPadding = SharedSteps.spacerThenFillWidth(companion, 16, composer, companion, 1.0f);
        DalveZaFooter footer = new DalveZaFooter(new DalveZaFooter.AssistiveLabel.StringLabel(StringResources_androidKt.stringResource(2131820978, composer, 0)), null);
        MutableState mutableState = this.$textState;
        // The value is read during composition, so a change to the text state causes this content
        // to recompose with the new text.
        TextFieldValue textValue = (TextFieldValue) mutableState.getValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(1966844466);
        Object rememberedUpdater = composerImpl.rememberedValue();
        // Create the text change handler once and remember it
        if (rememberedUpdater == Composer.Companion.getEmpty()) {
            // The updater captures the state object rather than its current value, so this one
            // instance stays correct for every later text change.
            rememberedUpdater = new CardReaderStateUpdater(mutableState);
            composerImpl.updateRememberedValue(rememberedUpdater);
        }
        Function1 onValueChange = (Function1) rememberedUpdater;
        composerImpl.endReplaceGroup();
        DalveZaKt.DalveZa(modifierWithPadding, textValue, onValueChange, 0, 0, false, null, null, footer, null, null, null, false, null, null, null, null, null, null, composer, 390, 0, 524024);
        return Unit.INSTANCE;
    }
}
