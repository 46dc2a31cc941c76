package com.elrodor.bolero.ui.screen.main.settings;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The about screen's header as the content of a lazy list item, the body of the shared
 * ComposableSingletons$AboutLibsScreenKt.contentLambda (the list item keyed "custom-header").
 */
public final class AboutLibsScreenLambda implements Function3<LazyItemScope, Composer, Integer, Unit> {
    public static final AboutLibsScreenLambda INSTANCE = new AboutLibsScreenLambda();

    @Override
    public Unit invoke(LazyItemScope item, Composer composer, Integer changed) {
        // The item scope is not read, so only an unchanged call that the composer may skip is skipped.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AboutLibsScreenKt.AboutLibsHeader(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
