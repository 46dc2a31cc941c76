/*
 * Renders one stamp labelled by the constant StatLabelG with an informational type built from
 * true, the dark version and a null third argument. The remaining arguments are null, with masks 0
 * and 21 as in the warning stamp previews. The usual skip test on the change mask runs first.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.stamp.BoleroStampKt;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StampInformationalDarkPreview implements Function2 {
    public static final StampInformationalDarkPreview INSTANCE = new StampInformationalDarkPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            BoleroStampKt.BoleroStamp(null, CatalogPreviewLambda.StatLabelG, null, new BoleroStampType.Informational(true, BoleroStampVersion.DARK, null), null, composer, 0, 21);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
