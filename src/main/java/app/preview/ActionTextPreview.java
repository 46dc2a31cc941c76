/*
 * Draws the same "Click me!" Text BoleroAction as ActionTextClickPreview, but passes a new
 * SerializerProvider(29) where that one passes ButtonCallbackLambda(0). The trailing int arguments
 * also differ: 1572864 and 61 here.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.button.BoleroActionKt;
import com.elrodor.bolero.ui.component.common.button.BoleroActionType;

import app.serializers.SerializerProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionTextPreview implements Function2 {
	public static final ActionTextPreview INSTANCE = new ActionTextPreview();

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
		// The explicit cast to Function0 is checked at run time each time this line runs, so
		// SerializerProvider must implement that interface or a ClassCastException is thrown.
		BoleroActionKt.BoleroAction(null, new BoleroActionType.Text("Click me!"), false, false, 0L, null, (kotlin.jvm.functions.Function0) new SerializerProvider(29), composer, 1572864, 61);
		return Unit.INSTANCE;
	}
}
