/*
 * Draws one Negative stamp with BoleroStampVersion.LIGHT and the label
 * CatalogPreviewLambda.NegativeChangeLabelA, unless the Composer reports that the group can be
 * skipped.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.stamp.BoleroStampKt;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StampLightLambda implements Function2 {
    public static final StampLightLambda INSTANCE = new StampLightLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Matches StampDarkLambda except for the label constant and the LIGHT version. The ints 0
        // and 21 and the Negative arguments 1 and "AGS" are identical in both.
        BoleroStampKt.BoleroStamp(null, CatalogPreviewLambda.NegativeChangeLabelA, null, new BoleroStampType.Negative(1, BoleroStampVersion.LIGHT, "AGS"), null, composer, 0, 21);
        return Unit.INSTANCE;
    }
}
