package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.stamp.BoleroStampKt;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Light warning stamp labelled StatLabelC. It renders unless the change mask with 11 is 2 and getSkipping()
 * is true, in which case skipToGroupEnd() runs instead.
 */
public final class StampWarningLightPreview implements Function2 {
    public static final StampWarningLightPreview INSTANCE = new StampWarningLightPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            // Warning gets true and a trailing null here. The outlined variants pass false and
            // leave out the third argument.
            BoleroStampKt.BoleroStamp(null, CatalogPreviewLambda.StatLabelC, null, new BoleroStampType.Warning(true, BoleroStampVersion.LIGHT, null), null, composer, 0, 21);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
