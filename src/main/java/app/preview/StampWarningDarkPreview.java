/*
 * Renders one stamp labelled by the constant StatLabelD with a dark warning type whose first
 * argument is true and whose third is null. The outlined dark preview differs only in its label
 * constant, a false first argument and the two-argument constructor; the other arguments and masks
 * match.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.stamp.BoleroStampKt;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StampWarningDarkPreview implements Function2 {
    public static final StampWarningDarkPreview INSTANCE = new StampWarningDarkPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            BoleroStampKt.BoleroStamp(null, CatalogPreviewLambda.StatLabelD, null, new BoleroStampType.Warning(true, BoleroStampVersion.DARK, null), null, composer, 0, 21);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
