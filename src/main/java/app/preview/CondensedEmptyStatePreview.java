/*
 * Draws a condensed empty state that fills the available space and shows only a message, with null
 * in the title slot that the start-search sample fills. invoke skips when the composer allows it,
 * otherwise builds the condensed type and hands it with a fill-size modifier to showEmptyState.
 */
package app.preview;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentKt;
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CondensedEmptyStatePreview implements Function2 {
    public static final CondensedEmptyStatePreview INSTANCE = new CondensedEmptyStatePreview();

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
        // fillMaxSize with fraction 1.0f takes the whole available width and height; this
        // modifier, not the Companion above, is what showEmptyState receives.
        Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
        modifier.then(fillElement);
        // The message is an AnnotatedString built from plain text with empty span and paragraph
        // style lists, so no part of it is styled; the null first argument and the trailing 5 are
        // passed as given.
        BoleroEmptyStateComponentType.Condensed condensed = new BoleroEmptyStateComponentType.Condensed(null, new AnnotatedString("Geef een naam, ISIN of ticker in of gebruik de filter om naar producten te zoeken die aan bepaalde criteria voldoen", kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList()), 5);
        // The 6 is the changed mask passed along with the composer; the same fill modifier and
        // mask are used in each empty-state preview.
        BoleroEmptyStateComponentKt.showEmptyState(fillElement, condensed, composer2, 6);
        return Unit.INSTANCE;
    }
}
