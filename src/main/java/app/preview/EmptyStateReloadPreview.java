/*
 * Draws the default empty state with a "Reload" action, filling the available space. invoke skips
 * when the composer allows it; otherwise it resolves the title and annotated body from resources,
 * builds a Default type holding the label and an IndexedCallback, and passes it with a fill-size
 * modifier to showEmptyState.
 */
package app.preview;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentKt;
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType;
import com.elrodor.bolero.util.AnnotationUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyStateReloadPreview implements Function2 {
    public static final EmptyStateReloadPreview INSTANCE = new EmptyStateReloadPreview();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer2;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Modifier.Companion modifier = Modifier.Companion;
        // fillMaxSize with fraction 1.0f takes the whole available space; this modifier is the one
        // handed to showEmptyState.
        Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
        modifier.then(fillElement);
        // The title is resolved through the composer from the same resource as in the default
        // preview, so both previews show the same heading.
        String title = StringResources_androidKt.stringResource(2131822637, composer2, 0);
        AnnotationUtil.INSTANCE.getClass();
        // Compared with the default preview, the label "Reload" and IndexedCallback(9) fill two of
        // the action slots, one slot stays null, and the trailing mask is 32 instead of 56.
        BoleroEmptyStateComponentType.Default emptyState = new BoleroEmptyStateComponentType.Default(Integer.valueOf(2131231069), title, AnnotationUtil.INSTANCE.rememberStringResourceAnnotated(2131822636, composer2, 0), "Reload", new IndexedCallback(9), null, 32);
        BoleroEmptyStateComponentKt.showEmptyState(fillElement, emptyState, composer2, 6);
        return Unit.INSTANCE;
    }
}
