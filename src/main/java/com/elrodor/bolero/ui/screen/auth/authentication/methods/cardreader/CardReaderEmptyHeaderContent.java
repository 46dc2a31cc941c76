/*
 * Draws an empty card reader header: it calls BoleroAuthHeader with nulls and false for all five
 * leading arguments, including no navigation action, unless the composer can skip the group.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardReaderEmptyHeaderContent implements Function2 {

    /**
     * It has no state, so this single instance is what
     * ComposableSingletons$CardReaderCardBlockedScreenKt wraps.
     */
    public static final CardReaderEmptyHeaderContent INSTANCE = new CardReaderEmptyHeaderContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, null, composer, 0, 31);
        return Unit.INSTANCE;
    }
}
