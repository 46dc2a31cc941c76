/*
 * Renders one selection tile with an empty modifier, the leading flags true, true, true and false,
 * a one-line title, a subtitle string, and a content lambda read from a static field of a shared
 * singleton. It differs from the filled tile preview only in the fourth flag and in which stored
 * lambda it passes.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogBlueprintsKt;
import com.elrodor.bolero.ui.component.blueprint.BoleroSelectionTileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionTileDefaultPreview implements Function2 {
    public static final SelectionTileDefaultPreview INSTANCE = new SelectionTileDefaultPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            ComposableSingletons$KatalogBlueprintsKt.INSTANCE.getClass();
            BoleroSelectionTileKt.BoleroSelectionTile(Modifier.Companion, true, true, true, false, "Title (max. one line)", "Uw standaardkeuze", null, false, null, (kotlin.jvm.functions.Function2) ComposableSingletons$KatalogBlueprintsKt.blueprintsSample14, composer, 1797558, 6, 896);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
