/*
 * Draws the default empty state, with an icon, a title and an annotated body, filling the
 * available space. invoke skips when the composer allows it; otherwise it resolves both strings
 * from Android resources through the composer, builds the Default type, and passes it with a
 * fill-size modifier to showEmptyState.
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

public final class DefaultEmptyStatePreview implements Function2 {
    public static final DefaultEmptyStatePreview INSTANCE = new DefaultEmptyStatePreview();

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
        // fillMaxSize with 1.0f takes the full width and height; this modifier is the one passed
        // to showEmptyState.
        Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
        modifier.then(fillElement);
        // The icon is a drawable resource number boxed as Integer, because the Default type takes
        // a nullable icon.
        Integer icon = Integer.valueOf(2131231069);
        // stringResource resolves through the composer, so the title follows the current
        // configuration and is read again on each composition.
        String title = StringResources_androidKt.stringResource(2131822637, composer2, 0);
        AnnotationUtil.INSTANCE.getClass();
        // The body uses AnnotationUtil's remember helper rather than stringResource, giving the
        // annotated form that the Default type takes; the three nulls fill the slots that the
        // reload previews give a label and callbacks, and 56 is passed as given.
        BoleroEmptyStateComponentType.Default emptyState = new BoleroEmptyStateComponentType.Default(icon, title, AnnotationUtil.INSTANCE.rememberStringResourceAnnotated(2131822636, composer2, 0), null, null, null, 56);
        BoleroEmptyStateComponentKt.showEmptyState(fillElement, emptyState, composer2, 6);
        return Unit.INSTANCE;
    }
}
