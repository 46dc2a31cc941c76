/*
 * Draws a single BoleroSelectionTile whose second argument is false and whose Function2 content is
 * blueprintsSample12, unless the Composer reports that this group can be skipped.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogBlueprintsKt;
import com.elrodor.bolero.ui.component.blueprint.BoleroSelectionTileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionTileUntitledLambda implements Function2 {
    public static final SelectionTileUntitledLambda INSTANCE = new SelectionTileUntitledLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Worked example: changed 2 gives 2 & 11 = 2, so skipping is possible; changed 1 gives 1,
        // and the tile is always emitted.
        if ((((Number) changedArg).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Uses the same "Title (max. one line)" text and the same 224694, 6, 960 ints as
        // SelectionTileTitledLambda. Only the false second argument and blueprintsSample12 set
        // this call apart.
        BoleroSelectionTileKt.BoleroSelectionTile(Modifier.Companion, false, true, true, false, "Title (max. one line)", null, null, false, null, (kotlin.jvm.functions.Function2) ComposableSingletons$KatalogBlueprintsKt.blueprintsSample12, composer, 224694, 6, 960);
        return Unit.INSTANCE;
    }
}
