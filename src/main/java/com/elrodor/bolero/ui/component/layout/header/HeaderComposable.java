/*
 * Supplies the empty composable bodies used by the header singletons: invoking either instance
 * draws nothing and at most tells the composer to skip its group.
 */
package com.elrodor.bolero.ui.component.layout.header;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderComposable implements Function2 {
    /**
     * Selects the branch in invoke; 0 and every other value run identical code, so the two shared
     * instances behave the same.
     */
    public final int kind;
    public static final HeaderComposable ZERO_INSTANCE = new HeaderComposable(0);
    public static final HeaderComposable ONE_INSTANCE = new HeaderComposable(1);

    public HeaderComposable(int i) {
        this.kind = i;
    }

    // Empty content: only skips the group when the composer allows it.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Skips only when the changed flags masked with 11 equal 2 and the composer is
                // skipping. For example, flags 2 give 2 and skip, while flags 0 give 0 and fall
                // through to returning Unit.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl2 = (Composer) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
