/*
 * Draws one BoleroAction whose Text type carries the string "Click me!", passing a new
 * ButtonCallbackLambda(0) as an argument. Runs as a Function2 over a Composer and a Number of
 * change flags, and its stateless INSTANCE is the only object it needs.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.button.BoleroActionKt;
import com.elrodor.bolero.ui.component.common.button.BoleroActionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionTextClickPreview implements Function2 {
	public static final ActionTextClickPreview INSTANCE = new ActionTextClickPreview();

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		Composer composer = (Composer) composerObject;
		int changed = ((Number) changedObject).intValue();
		// Skip the group when nothing changed since the last composition
		if ((changed & 11) == 2) {
			Composer composerImpl = (Composer) composer;
			// Skipping is tried only when the flags masked with 11 equal exactly 2. For example,
			// flags 2 give 2 and may skip, while flags 3 give 3 and always reach the BoleroAction
			// call.
			if (composerImpl.getSkipping()) {
				composerImpl.skipToGroupEnd();
				return Unit.INSTANCE;
			}
		}
		BoleroActionKt.BoleroAction(null, new BoleroActionType.Text("Click me!"), false, false, 0L, null, new ButtonCallbackLambda(0), composer, 1575936, 53);
		return Unit.INSTANCE;
	}
}
