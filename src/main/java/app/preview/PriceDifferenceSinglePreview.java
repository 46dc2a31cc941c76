/*
 * Draws a PriceDifferenceColumn with all data arguments null or false. It passes
 * ButtonLabelCallbackLambda 13 and 16 in the twelfth and thirteenth slots, and the remaining
 * lambda slots stay null.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.pricedifference.BoleroPriceDifferenceComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PriceDifferenceSinglePreview implements Function2 {
	public static final PriceDifferenceSinglePreview INSTANCE = new PriceDifferenceSinglePreview();

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		Composer composer = (Composer) composerObject;
		int changed = ((Number) changedObject).intValue();
		// Skip the group when nothing changed since the last composition
		if ((changed & 11) == 2) {
			Composer composerImpl = (Composer) composer;
			// getSkipping is asked only after the mask test passes. When it is true,
			// skipToGroupEnd is called before returning, so the composer moves past this group
			// instead of leaving it unread.
			if (composerImpl.getSkipping()) {
				composerImpl.skipToGroupEnd();
				return Unit.INSTANCE;
			}
		}
		BoleroPriceDifferenceComponentKt.PriceDifferenceColumn(null, false, false, false, null, null, null, null, null, null, null, new ButtonLabelCallbackLambda(13), new ButtonLabelCallbackLambda(16), null, null, null, null, composer, 0, 432, 124927);
		return Unit.INSTANCE;
	}
}
