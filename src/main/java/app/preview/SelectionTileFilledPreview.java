/*
 * Renders one selection tile with an empty modifier, all four leading flags true, a one-line
 * title, a subtitle string, and a content lambda stored in a shared singleton. The title tile
 * preview passes the same flags and title, but no subtitle and a different stored lambda.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogBlueprintsKt;
import com.elrodor.bolero.ui.component.blueprint.BoleroSelectionTileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionTileFilledPreview implements Function2 {
    public static final SelectionTileFilledPreview INSTANCE = new SelectionTileFilledPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            ComposableSingletons$KatalogBlueprintsKt.INSTANCE.getClass();
            BoleroSelectionTileKt.BoleroSelectionTile(Modifier.Companion, true, true, true, true, "Title (max. one line)", "Uw standaardkeuze", null, false, null, (kotlin.jvm.functions.Function2) ComposableSingletons$KatalogBlueprintsKt.blueprintsSample20, composer, 1797558, 6, 896);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
