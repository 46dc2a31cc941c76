/*
 * Draws the default empty state with a reload action whose second callback depends on the Android
 * Context. invoke reads the context from the composition, resolves title and body from resources,
 * builds a Default type holding a "Reload" label and two callbacks, and passes it with a fill-size
 * modifier to showEmptyState. The context is the only value shared between the composition and the
 * callbacks.
 */
package app.preview;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.catalog.group.ToastTextClickCallback;
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentKt;
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType;
import com.elrodor.bolero.util.AnnotationUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyStateReloadContextPreview implements Function2 {
    public static final EmptyStateReloadContextPreview INSTANCE = new EmptyStateReloadContextPreview();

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
        Composer composerImpl2 = (Composer) composer2;
        // consume reads the context from LocalContext in the current composition; it is then
        // captured by the ToastTextClickCallback built below, so that callback works with the
        // host's context.
        Context context = composerImpl2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Modifier modifier = Modifier.Companion;
        // Here the fill modifier goes straight to showEmptyState; the Companion held in the
        // variable above is not used further.
        Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
        // The title comes from the same resource as in the other default empty-state previews and
        // is resolved through the composer on each pass.
        String title = StringResources_androidKt.stringResource(2131822637, composer2, 0);
        AnnotationUtil.INSTANCE.getClass();
        // Unlike the plain reload preview, this uses the six-argument constructor with no trailing
        // mask, so both callback slots get a value: IndexedCallback(10) and the context-bound
        // callback; the body resource also differs from the other default previews.
        BoleroEmptyStateComponentType.Default emptyState = new BoleroEmptyStateComponentType.Default(Integer.valueOf(2131231069), title, AnnotationUtil.INSTANCE.rememberStringResourceAnnotated(2131822501, composer2, 0), "Reload", new IndexedCallback(10), new ToastTextClickCallback(context));
        // The same fill modifier and changed mask 6 are passed as in the other empty-state
        // previews.
        BoleroEmptyStateComponentKt.showEmptyState(fillElement, emptyState, composerImpl2, 6);
        return Unit.INSTANCE;
    }
}
