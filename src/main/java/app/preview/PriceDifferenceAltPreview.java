/*
 * Draws a PriceDifferenceRow with every data argument null or false, and with
 * ButtonLabelCallbackLambda instances numbered 13, 17 and 16 in the thirteenth, fourteenth and
 * sixteenth slots.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.pricedifference.BoleroPriceDifferenceComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PriceDifferenceAltPreview implements Function2 {
	public static final PriceDifferenceAltPreview INSTANCE = new PriceDifferenceAltPreview();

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
		// Compared with PriceDifferencePreview, this call fills the fourteenth slot with
		// ButtonLabelCallbackLambda(17) instead of null. Its last two int arguments, 200064 and
		// 217087, differ from that call as well.
		BoleroPriceDifferenceComponentKt.PriceDifferenceRow(null, null, null, false, false, false, null, null, null, null, null, null, new ButtonLabelCallbackLambda(13), new ButtonLabelCallbackLambda(17), null, new ButtonLabelCallbackLambda(16), null, null, composer, 0, 200064, 217087);
		return Unit.INSTANCE;
	}
}
