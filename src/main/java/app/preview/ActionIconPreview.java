/*
 * Draws one BoleroAction whose type is an Icon built from a fixed number and null, as a Function2
 * that takes a Composer and a Number of change flags and always returns Unit. The class has no
 * fields, so the single INSTANCE can be shared freely.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.button.BoleroActionKt;
import com.elrodor.bolero.ui.component.common.button.BoleroActionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionIconPreview implements Function2 {
	public static final ActionIconPreview INSTANCE = new ActionIconPreview();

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
		// The action argument is a new ButtonClickAction(9), created again on every call that gets
		// past the skip check.
		BoleroActionKt.BoleroAction(null, new BoleroActionType.Icon(2131230933, null), false, false, 0L, null, new ButtonClickAction(9), composer, 1572864, 61);
		return Unit.INSTANCE;
	}
}
