/*
 * Shows a checkbox whose checked flag lives in saveable Compose state. invoke creates or restores
 * that state, reads its Boolean value, remembers a change handler bound to the state holder, and
 * passes the flag, the handler and a sample content lambda to the shared checkbox component. The
 * state holder is the one thing the value and the handler share.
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

public final class CheckboxStatePreview2 implements Function2 {
    public static final CheckboxStatePreview2 INSTANCE = new CheckboxStatePreview2();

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
        // rememberSaveable with an empty inputs array creates the state once through the
        // ButtonClickAction factory and restores it after recreation instead of building it again;
        // the next line casts its value to Boolean, so that factory has to yield a Boolean state.
        MutableState mutableState = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null, (kotlin.jvm.functions.Function0<Object>) new ButtonClickAction(4), composer2, 3080, 6);
        // Reading the value during composition subscribes this composition to the holder, so a
        // later change to it makes this lambda run again with the new flag.
        boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
        ComposableSingletons$KatalogSelectorsKt.INSTANCE.getClass();
        Composer composerImpl2 = (Composer) composer2;
        // Remember the change handler as long as the state holder stays the same
        composerImpl2.startReplaceGroup(839438358);
        // changed is true when a different holder arrives than on the last pass, and
        // rememberedValue is the empty sentinel on the first pass; either case builds a new
        // SliderValueHandler around the current holder and stores it, so the callback never stays
        // bound to an old holder.
        boolean stateChanged = composerImpl2.changed(mutableState);
        Object remembered = composerImpl2.rememberedValue();
        if (stateChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new SliderValueHandler(mutableState, 2);
            composerImpl2.updateRememberedValue(remembered);
        }
        Function1 onCheckedChange = (Function1) remembered;
        // The replace group must close before the checkbox call so the remembered slot stays under
        // its own key and is not mixed with the slots the checkbox uses.
        composerImpl2.endReplaceGroup();
        // The content lambda comes from the selectors singleton, sample 3; the false flags, nulls
        // and masks 432 and 113 are passed as given.
        BoleroCheckboxKt.boleroCheckbox(null, (kotlin.jvm.functions.Function2) ComposableSingletons$KatalogSelectorsKt.selectorsSample3, false, booleanValue, false, null, null, onCheckedChange, composerImpl2, 432, 113);
        return Unit.INSTANCE;
    }
}
