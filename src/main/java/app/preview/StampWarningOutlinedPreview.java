/*
 * Renders one stamp labelled StatLabelE with a light warning type from the two-argument
 * constructor and a false first argument. Drawing is skipped when the change mask masked with 11
 * equals 2 while the composer is skipping. For example, a mask of 6 gives 6 & 11 = 2 and skips,
 * while a mask of 0 renders.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.stamp.BoleroStampKt;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StampWarningOutlinedPreview implements Function2 {
    public static final StampWarningOutlinedPreview INSTANCE = new StampWarningOutlinedPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            BoleroStampKt.BoleroStamp(null, CatalogPreviewLambda.StatLabelE, null, new BoleroStampType.Warning(false, BoleroStampVersion.LIGHT), null, composer, 0, 21);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
