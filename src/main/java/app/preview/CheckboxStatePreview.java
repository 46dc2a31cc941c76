/*
 * Renders one checkbox whose checked flag lives in saveable state, as a composable lambda that
 * takes the Composer and change flags and returns Unit. On a non-skipping pass it restores or
 * creates the state and reads its Boolean value. That value goes to the checkbox component with a
 * shared label lambda and a remembered change callback. The callback is cached in a replace group
 * and rebuilt only when the state object differs or nothing is stored yet.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.RememberSaveableKt;

import app.state.WatchlistStateSetter;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogSelectorsKt;
import com.elrodor.bolero.ui.component.common.checkbox.BoleroCheckboxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckboxStatePreview implements Function2 {
    /**
     * The class has no fields, so this one shared instance serves every composition.
     */
    public static final CheckboxStatePreview INSTANCE = new CheckboxStatePreview();

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        Composer composerImpl = (Composer) composer;
        // Skip when the composer reports that nothing changed
        if ((changed & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // With no input keys, rememberSaveable returns the same state across recompositions
            // and saved-state restoration; the IndexedCallback is only asked for a starting value
            // when nothing is stored.
            MutableState checkedState = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null, (kotlin.jvm.functions.Function0<Object>) new IndexedCallback(25), composer, 3080, 6);
            // The stored value is cast to Boolean, so the state must hold one or this throws.
            boolean checked = ((Boolean) checkedState.getValue()).booleanValue();
            ComposableSingletons$KatalogSelectorsKt.INSTANCE.getClass();
            ComposableLambdaImpl label = (ComposableLambdaImpl) ComposableSingletons$KatalogSelectorsKt.selectorsSample9;
            // The group must be closed by the matching endReplaceGroup below, or the composer's
            // group structure is left unbalanced.
            composerImpl.startReplaceGroup(1376562999);
            boolean stateChanged = composerImpl.changed(checkedState);
            // On the first pass through this slot rememberedValue returns the Empty marker, which
            // the next check treats like a changed state.
            Object onCheckedChange = composerImpl.rememberedValue();
            // Remembered callback is rebuilt only when the state instance changes
            if (stateChanged || onCheckedChange == Composer.Companion.getEmpty()) {
                onCheckedChange = new WatchlistStateSetter(checkedState, 21);
                composerImpl.updateRememberedValue(onCheckedChange);
            }
            composerImpl.endReplaceGroup();
            // The flag is read from the state during composition, so a write to that state
            // schedules this lambda to compose again with the new value.
            BoleroCheckboxKt.boleroCheckbox(null, (Function2) label, false, checked, true, null, null, (Function1) onCheckedChange, composerImpl, 25008, 97);
        }
        return Unit.INSTANCE;
    }
}
