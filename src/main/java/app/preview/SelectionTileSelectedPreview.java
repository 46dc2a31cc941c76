/*
 * Draws a BoleroSelectionTile like SelectionTilePreview but with its third argument set to true
 * and the string "Gekozen" in the seventh slot. Content comes from the shared blueprintsSample8
 * lambda.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogBlueprintsKt;
import com.elrodor.bolero.ui.component.blueprint.BoleroSelectionTileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionTileSelectedPreview implements Function2 {
	public static final SelectionTileSelectedPreview INSTANCE = new SelectionTileSelectedPreview();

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
		// Three arguments change together compared with the unselected tile: the third flag, the
		// seventh slot and the content lambda. The first and last int arguments change with them
		// as well, to 102460854 and 640, while the middle 6 stays.
		BoleroSelectionTileKt.BoleroSelectionTile(Modifier.Companion, true, true, false, false, "Title (max. one line)", "Gekozen", null, false, null, (kotlin.jvm.functions.Function2) ComposableSingletons$KatalogBlueprintsKt.blueprintsSample8, composer, 102460854, 6, 640);
		return Unit.INSTANCE;
	}
}
