/*
 * Renders one stamp labelled StatLabelF with a dark warning type built through the two-argument
 * constructor with a false first argument. The same call with the light version and StatLabelE
 * makes up the outlined preview. The remaining null arguments and the masks 0 and 21 are shared
 * with the other stamp previews.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.stamp.BoleroStampKt;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StampWarningOutlinedDarkPreview implements Function2 {
    public static final StampWarningOutlinedDarkPreview INSTANCE = new StampWarningOutlinedDarkPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            BoleroStampKt.BoleroStamp(null, CatalogPreviewLambda.StatLabelF, null, new BoleroStampType.Warning(false, BoleroStampVersion.DARK), null, composer, 0, 21);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
