/*
 * Composes the same article item as the one-day preview, with the time set to three days before
 * now; the offset is the only difference in the call.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.component.common.articleitem.BoleroArticleItemKt;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArticleItemPreviewThreeDays implements Function2 {
    public static final ArticleItemPreviewThreeDays INSTANCE = new ArticleItemPreviewThreeDays();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Masking with 11 keeps bits 0, 1 and 3. The body is skipped only when the result is 2 and
        // getSkipping() is true.
        if ((intValue & 11) != 2 || !((Composer) composer).getSkipping()) {
            // TimeUnit.DAYS.toMillis(3L) gives 259,200,000 ms, which is taken from
            // System.currentTimeMillis().
            BoleroArticleItemKt.ArticleItem(ValueClassBridge.padding(Modifier.Companion, 16), "Article title", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3L), "Acme Invest", "Placeholder", null, null, composer, 27702, 96);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
