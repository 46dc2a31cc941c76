/*
 * Draws a labelled checkbox whose checked flag is kept with rememberSaveable, starting from
 * ActionClickHandler(0). Each pass that is not skipped reads the state and remembers a
 * WatchlistStateSetter over it inside a replace group. It then hands both to boleroCheckbox with
 * the label selectorsSample1. The shared INSTANCE holds no fields.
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

public final class CheckboxPreview implements Function2 {
    public static final CheckboxPreview INSTANCE = new CheckboxPreview();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        Composer impl;
        if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // Empty inputs mean the saved value is never reset by inputs. The initializer's result
            // must be a Boolean, because the next line unboxes it.
            MutableState state = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null, (kotlin.jvm.functions.Function0<Object>) new ActionClickHandler(0),
                    composer, 3080, 6);
            boolean checked = (Boolean) state.getValue();
            ComposableLambdaImpl label = (ComposableLambdaImpl) ComposableSingletons$KatalogSelectorsKt.selectorsSample1;
            Composer composerImpl = (Composer) composer;
            // This startReplaceGroup key is not used elsewhere in these previews. endReplaceGroup() closes it before the
            // checkbox call, so the setter lookup stays inside that pair.
            composerImpl.startReplaceGroup(2119284596);
            boolean changed = composerImpl.changed(state);
            Object rememberedValue = composerImpl.rememberedValue();
            // Recreate the setter when the state changed or nothing was remembered yet
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // Uses selector 27, while the switch previews use 26, 28 and 29 with the same
                // setter class.
                rememberedValue = new WatchlistStateSetter(state, 27);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function1 onCheckedChange = (Function1) rememberedValue;
            composerImpl.endReplaceGroup();
            // Passes the checked value, the label and the remembered setter; both other boolean
            // arguments are fixed at false.
            BoleroCheckboxKt.boleroCheckbox(null, (Function2) label, false, checked, false, null, null, onCheckedChange,
                    composerImpl, 48, 117);
        }
        return Unit.INSTANCE;
    }
}
