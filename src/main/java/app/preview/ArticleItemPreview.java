/*
 * Draws one article list item for preview inside Compose. invoke receives the composer and the
 * changed bit mask, returns at once when the composer lets it skip, and otherwise calls the shared
 * ArticleItem component with padding and fixed sample text. INSTANCE is the single object handed
 * out as this composable lambda.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.elrodor.bolero.ui.component.common.articleitem.BoleroArticleItemKt;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArticleItemPreview implements Function2 {
    public static final ArticleItemPreview INSTANCE = new ArticleItemPreview();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer2;
            // A changed mask of 2 gives 2 & 11 = 2 and may skip, while 3 gives 3 and always
            // renders; even on a match, rendering goes on unless getSkipping reports true.
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Modifier modifier = Modifier.Companion;
        Dp.Companion companion = Dp.Companion;
        // The timestamp is computed at each composition as the current time minus one hour, so a
        // run at 10:00:00 passes the epoch milliseconds of 09:00:00, and the value differs on
        // every run.
        BoleroArticleItemKt.ArticleItem(ValueClassBridge.padding(modifier, 16), "Article title", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1L), "Demo Broker", "Placeholder", null, null, composer2, 27702, 96);
        return Unit.INSTANCE;
    }
}
