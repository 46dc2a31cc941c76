/*
 * Renders one selection tile with an empty modifier, all four leading flags true, a one-line
 * title, a null subtitle, and a content lambda read from a static field of a shared singleton.
 * Setting the first flag to false and swapping the lambda gives the outlined tile preview's call.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogBlueprintsKt;
import com.elrodor.bolero.ui.component.blueprint.BoleroSelectionTileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionTileTitlePreview implements Function2 {
    public static final SelectionTileTitlePreview INSTANCE = new SelectionTileTitlePreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            ComposableSingletons$KatalogBlueprintsKt.INSTANCE.getClass();
            BoleroSelectionTileKt.BoleroSelectionTile(Modifier.Companion, true, true, true, true, "Title (max. one line)", null, null, false, null, (kotlin.jvm.functions.Function2) ComposableSingletons$KatalogBlueprintsKt.blueprintsSample16, composer, 224694, 6, 960);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
