/*
 * Draws a PriceDifferenceRow with no data arguments set. It passes only
 * ButtonLabelCallbackLambda(13) in the thirteenth slot and ButtonLabelCallbackLambda(16) in the
 * sixteenth, after a Composer and a Number of change flags are unpacked.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.pricedifference.BoleroPriceDifferenceComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PriceDifferencePreview implements Function2 {
	public static final PriceDifferencePreview INSTANCE = new PriceDifferencePreview();

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		Composer composer = (Composer) composerObject;
		// A null second argument makes intValue throw a NullPointerException. A non-Number second
		// argument fails the cast before the composer is ever used.
		int changed = ((Number) changedObject).intValue();
		// Skip the group when nothing changed since the last composition
		if ((changed & 11) == 2) {
			Composer composerImpl = (Composer) composer;
			if (composerImpl.getSkipping()) {
				composerImpl.skipToGroupEnd();
				return Unit.INSTANCE;
			}
		}
		BoleroPriceDifferenceComponentKt.PriceDifferenceRow(null, null, null, false, false, false, null, null, null, null, null, null, new ButtonLabelCallbackLambda(13), null, null, new ButtonLabelCallbackLambda(16), null, null, composer, 0, 196992, 225279);
		return Unit.INSTANCE;
	}
}
