/*
 * Draws a PriceDifferenceColumn with every data argument null or false, filling three lambda slots
 * with new ButtonLabelCallbackLambda instances built on each invocation that is not skipped.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.pricedifference.BoleroPriceDifferenceComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PriceDifferenceWidePreview implements Function2 {
	public static final PriceDifferenceWidePreview INSTANCE = new PriceDifferenceWidePreview();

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
		// Unlike PriceDifferenceSinglePreview, the thirteenth slot gets
		// ButtonLabelCallbackLambda(18) rather than 16, and the fourteenth gets 19 rather than
		// null. The last two ints change with them, to 3504 and 116735.
		BoleroPriceDifferenceComponentKt.PriceDifferenceColumn(null, false, false, false, null, null, null, null, null, null, null, new ButtonLabelCallbackLambda(13), new ButtonLabelCallbackLambda(18), new ButtonLabelCallbackLambda(19), null, null, null, composer, 0, 3504, 116735);
		return Unit.INSTANCE;
	}
}
