/*
 * Draws a BoleroSelectionTile with the plain Modifier, the flags true, false, false, false, the
 * string "Title (max. one line)" and blueprintsSample4 as its content, with no selected text.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogBlueprintsKt;
import com.elrodor.bolero.ui.component.blueprint.BoleroSelectionTileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionTilePreview implements Function2 {
	public static final SelectionTilePreview INSTANCE = new SelectionTilePreview();

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		Composer composer = (Composer) composerObject;
		int changed = ((Number) changedObject).intValue();
		// Skip the group when nothing changed since the last composition
		if ((changed & 11) == 2) {
			Composer composerImpl = (Composer) composer;
			if (composerImpl.getSkipping()) {
				composerImpl.skipToGroupEnd();
				return Unit.INSTANCE;
			}
		}
		// blueprintsSample4 is read from a static field, so every invocation hands the tile
		// whatever object that field holds. The other arguments are literals, and no new objects
		// are allocated per call.
		BoleroSelectionTileKt.BoleroSelectionTile(Modifier.Companion, true, false, false, false, "Title (max. one line)", null, null, false, null, (kotlin.jvm.functions.Function2) ComposableSingletons$KatalogBlueprintsKt.blueprintsSample4, composer, 224694, 6, 960);
		return Unit.INSTANCE;
	}
}
