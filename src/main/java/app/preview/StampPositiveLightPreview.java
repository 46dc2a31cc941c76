/*
 * Draws a BoleroStamp labelled with CatalogPreviewLambda.StatLabelJ, whose type is Positive with
 * the number 5, the LIGHT version and a null third argument.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.stamp.BoleroStampKt;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StampPositiveLightPreview implements Function2 {
	public static final StampPositiveLightPreview INSTANCE = new StampPositiveLightPreview();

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
		// This matches StampPositiveDarkPreview except for the LIGHT version and the StatLabelJ
		// label. A new Positive type object is built on each invocation that is not skipped.
		BoleroStampKt.BoleroStamp(null, CatalogPreviewLambda.StatLabelJ, null, new BoleroStampType.Positive(5, BoleroStampVersion.LIGHT, null), null, composer, 0, 21);
		return Unit.INSTANCE;
	}
}
