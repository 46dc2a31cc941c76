/*
 * Shows a checkbox sample that passes true in two flag slots, where the other samples pass false,
 * with its checked flag kept in saveable Compose state. invoke creates or restores that state,
 * reads its Boolean value, remembers a change handler bound to the state holder, and passes both
 * to the shared checkbox component.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.RememberSaveableKt;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogSelectorsKt;
import com.elrodor.bolero.ui.component.common.checkbox.BoleroCheckboxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndeterminateCheckboxPreview implements Function2 {
    public static final IndeterminateCheckboxPreview INSTANCE = new IndeterminateCheckboxPreview();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer2;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The empty inputs array means the factory ButtonClickAction(6) runs only when no saved
        // state exists; the value must be a Boolean for the cast on the next line to succeed.
        MutableState mutableState = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null, (kotlin.jvm.functions.Function0<Object>) new ButtonClickAction(6), composer2, 3080, 6);
        // Reading the value during composition subscribes this lambda to the holder, so a change
        // to it brings a new pass with the updated flag.
        boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
        ComposableSingletons$KatalogSelectorsKt.INSTANCE.getClass();
        Composer composerImpl2 = (Composer) composer2;
        // Remember the change handler as long as the state holder stays the same
        composerImpl2.startReplaceGroup(-1720252230);
        // A new handler is built and stored when the holder changed since the last pass or when
        // the slot is still the empty sentinel; otherwise the remembered handler is reused as it
        // is.
        boolean stateChanged = composerImpl2.changed(mutableState);
        Object remembered = composerImpl2.rememberedValue();
        if (stateChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new SliderValueHandler(mutableState, 4);
            composerImpl2.updateRememberedValue(remembered);
        }
        Function1 onCheckedChange = (Function1) remembered;
        // Closing the replace group before the checkbox call keeps the remembered handler in its
        // own keyed slot, apart from the slots the checkbox uses.
        composerImpl2.endReplaceGroup();
        // The two true flags and the masks 25008 and 97 set this call apart from the two other
        // checkbox samples, which pass false and 432 and 113; the content lambda is
        // selectorsSample7.
        BoleroCheckboxKt.boleroCheckbox(null, (kotlin.jvm.functions.Function2) ComposableSingletons$KatalogSelectorsKt.selectorsSample7, true, booleanValue, true, null, null, onCheckedChange, composerImpl2, 25008, 97);
        return Unit.INSTANCE;
    }
}
