/*
 * Renders one selection tile with an empty modifier, a one-line title, no subtitle, and a content
 * lambda stored in a shared singleton. The title tile preview passes nearly the same call. Here
 * the first flag is false instead of true, and another stored lambda is used.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogBlueprintsKt;
import com.elrodor.bolero.ui.component.blueprint.BoleroSelectionTileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionTileOutlinedPreview implements Function2 {
    public static final SelectionTileOutlinedPreview INSTANCE = new SelectionTileOutlinedPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            ComposableSingletons$KatalogBlueprintsKt.INSTANCE.getClass();
            BoleroSelectionTileKt.BoleroSelectionTile(Modifier.Companion, false, true, true, true, "Title (max. one line)", null, null, false, null, (kotlin.jvm.functions.Function2) ComposableSingletons$KatalogBlueprintsKt.blueprintsSample18, composer, 224694, 6, 960);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
