/*
 * Draws a condensed empty state that prompts the user to start a search, with a title and a
 * plain-text message, filling the available space. invoke skips when the composer allows it;
 * otherwise it builds the condensed type and hands it with a fill-size modifier to showEmptyState.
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

public final class StartSearchEmptyStatePreview implements Function2 {
    public static final StartSearchEmptyStatePreview INSTANCE = new StartSearchEmptyStatePreview();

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
        // fillMaxSize with 1.0f takes the full width and height; this modifier, not the Companion
        // above, is passed to showEmptyState.
        Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
        modifier.then(fillElement);
        // The message text matches the other condensed preview, and this one adds the title "Start
        // een zoekopdracht" in the slot that one leaves null, with a trailing 4 instead of 5; the
        // empty lists mean no span or paragraph styles.
        BoleroEmptyStateComponentType.Condensed condensed = new BoleroEmptyStateComponentType.Condensed("Start een zoekopdracht", new AnnotatedString("Geef een naam, ISIN of ticker in of gebruik de filter om naar producten te zoeken die aan bepaalde criteria voldoen", kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList()), 4);
        // The 6 is the changed mask passed with the composer, the same as in the other empty-state
        // previews.
        BoleroEmptyStateComponentKt.showEmptyState(fillElement, condensed, composer2, 6);
        return Unit.INSTANCE;
    }
}
