/*
 * Draws a single BoleroSelectionTile with fixed arguments and blueprintsSample10 as its Function2
 * content, but skips the call when the Composer allows this group to be skipped.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogBlueprintsKt;
import com.elrodor.bolero.ui.component.blueprint.BoleroSelectionTileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionTileTitledLambda implements Function2 {
    public static final SelectionTileTitledLambda INSTANCE = new SelectionTileTitledLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Worked example: changed 6 gives 6 & 11 = 2, so the skip question is asked; changed 0
        // gives 0, and the tile is emitted without asking.
        if ((((Number) changedArg).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Passes the same title string and the same 224694, 6, 960 ints as
        // SelectionTileUntitledLambda. Only the true second argument and the content sample
        // differ.
        BoleroSelectionTileKt.BoleroSelectionTile(Modifier.Companion, true, true, true, false, "Title (max. one line)", null, null, false, null, (kotlin.jvm.functions.Function2) ComposableSingletons$KatalogBlueprintsKt.blueprintsSample10, composer, 224694, 6, 960);
        return Unit.INSTANCE;
    }
}
