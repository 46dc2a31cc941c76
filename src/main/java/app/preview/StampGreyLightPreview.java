/*
 * Draws a BoleroStamp labelled with CatalogPreviewLambda.StatLabelH, whose type is Grey with the
 * number 5, the LIGHT version and a null third argument.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.stamp.BoleroStampKt;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StampGreyLightPreview implements Function2 {
	public static final StampGreyLightPreview INSTANCE = new StampGreyLightPreview();

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		// If the first argument is not a Composer, the cast throws a ClassCastException before any
		// flags are read.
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
		// This is the same call as StampGreyDarkPreview, except for the LIGHT version and the
		// StatLabelH label.
		BoleroStampKt.BoleroStamp(null, CatalogPreviewLambda.StatLabelH, null, new BoleroStampType.Grey(5, BoleroStampVersion.LIGHT, null), null, composer, 0, 21);
		return Unit.INSTANCE;
	}
}
