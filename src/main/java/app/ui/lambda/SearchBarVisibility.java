/*
 * Composable lambda that shows or hides shared search bar content inside a row. When not hidden,
 * the content fades in and expands from the start edge. When hidden, it fades out and shrinks
 * toward the start edge.
 */
package app.ui.lambda;

import app.compose.ValueClassBridge;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

import com.elrodor.bolero.ui.component.common.searchbar.ComposableSingletons$BoleroSearchBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchBarVisibility implements Function2 {
    public final RowScope scope;
    public final boolean hidden;

    public SearchBarVisibility(RowScope scope, boolean hidden) {
        this.scope = scope;
        this.hidden = hidden;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // When the changed flags masked with 11 equal 2 and the composer is skipping, no input
        // changed, so the whole group is skipped.
        if ((((Number) p2).intValue() & 11) == 2 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            // Visibility is the negation of hidden. The two trailing integers are the composer's
            // changed and default masks.
            AnimatedVisibilityKt.AnimatedVisibility(scope, !hidden, null, ValueClassBridge.fadeIn().plus(ValueClassBridge.expandHorizontally(Alignment.Companion.getStart())), ValueClassBridge.fadeOut().plus(ValueClassBridge.shrinkHorizontally(Alignment.Companion.getStart())), null, ComposableSingletons$BoleroSearchBarKt.searchBarContent, (Composer) p1, 1600512, 18);
        }
        return Unit.INSTANCE;
    }


}
