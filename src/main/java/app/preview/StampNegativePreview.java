package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.stamp.BoleroStampKt;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType;
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Preview of the negative stamp in its dark version. Its label comes from CatalogPreviewLambda, as the
 * informational preview's does.
 */
public final class StampNegativePreview implements Function2 {
    public static final StampNegativePreview INSTANCE = new StampNegativePreview();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The stamp is composed unless the masked flags equal 2 and getSkipping() is true.
        if ((intValue & 11) != 2 || !((Composer) composer).getSkipping()) {
            BoleroStampKt.BoleroStamp(null, CatalogPreviewLambda.StatLabelB, null, new BoleroStampType.Negative(5, BoleroStampVersion.DARK, null), null, composer, 0, 21);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
