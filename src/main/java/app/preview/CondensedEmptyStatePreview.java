package app.preview;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentKt;
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless singleton showing the condensed empty state without a title.
 */
public final class CondensedEmptyStatePreview implements Function2 {
    public static final CondensedEmptyStatePreview INSTANCE = new CondensedEmptyStatePreview();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 11) == 2) {
            // On the skip path only a ComposerImpl is accepted; any other Composer implementation
            // throws ClassCastException.
            ComposerImpl composerImpl = (ComposerImpl) composer2;
            if (composerImpl.G()) {
                composerImpl.U();
                return Unit.a;
            }
        }
        Modifier.Companion modifier = Modifier.B0;
        FillElement fillElement = SizeKt.c;
        modifier.j(fillElement);
        // The title slot is null; StartSearchEmptyStatePreview shows the same text with a title
        // and passes 4 instead of 5.
        BoleroEmptyStateComponentType.Condensed condensed = new BoleroEmptyStateComponentType.Condensed(null, new AnnotatedString(6, "Geef een naam, ISIN of ticker in of gebruik de filter om naar producten te zoeken die aan bepaalde criteria voldoen", null), 5);
        BoleroEmptyStateComponentKt.BoleroEmptyStateComponent(fillElement, condensed, composer2, 6);
        return Unit.a;
    }
}
