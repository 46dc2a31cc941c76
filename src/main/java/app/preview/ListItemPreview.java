/*
 * Draws one BoleroListItem with the strings "Bel ons" and "Lange beschrijving", the integer
 * 2131230973 and an IndexedCallback built with 22, through the shared instance.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.component.common.list.BoleroListItemKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListItemPreview implements Function2<Composer, Integer, Unit> {
    public static final ListItemPreview instance = new ListItemPreview();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 11) != 2 || !((Composer) composer2).getSkipping()) {
            // The color is looked up through composer2 on each draw instead of being stored, so it
            // is resolved in the composition that runs this call.
            BoleroListItemKt.BoleroListItem(Modifier.Companion, "Bel ons", "Lange beschrijving", 2131230973, null, null, null, BoleroTheme.getColors(composer2).getListItemColor(), 0L, 0, 0, null, new IndexedCallback(22), composer2, 438, 384, 3952);
        } else {
            ((Composer) composer2).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
