/*
 * Composes one financial asset item at full width with padding 16 and 16. It shows a label, an
 * AnnotatedString sublabel with empty style lists, and the numbers 365.1 and 2.03 boxed as Double
 * with "EUR". When the masked flags equal 2 and the composer is skipping, it calls skipToGroupEnd
 * and draws nothing.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import com.elrodor.bolero.ui.component.blueprint.BoleroFinancialAssetItemComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FinancialAssetItemPreview implements Function2 {
    public static final FinancialAssetItemPreview INSTANCE = new FinancialAssetItemPreview();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Masking with 11 keeps bits 0, 1 and 3 of the flags. Only the value 2, together with
        // getSkipping() being true, takes the skip branch.
        if ((intValue & 11) != 2 || !((Composer) composer).getSkipping()) {
            // Modifier order matters here: SizeKt.fillMaxWidth is applied first, then padding with 16 and
            // 16. The logo is passed as a plain string.
            BoleroFinancialAssetItemComponentKt.FinancialAssetItem(ValueClassBridge.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16, 16), "Label", new AnnotatedString("Sublabel", kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList()), null, Double.valueOf(365.1d), "EUR", Double.valueOf(2.03d), false, "https://assets.acme-invest.example/logos/brand-logo.jpg", null, null, composer, 102457782, 0, 1672);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        // Both branches return Unit.INSTANCE, because Function2.invoke must return an object.
        return Unit.INSTANCE;
    }
}
