package com.elrodor.bolero.ui.component.layout.header;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content lambda that emits nothing; kind 0 and 1 run identical code and exist only to back two
 * separate singletons.
 */
public final class HeaderComposable implements Function2 {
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
                // Skipping is only considered when the masked change bits equal 2; any other value
                // returns Unit directly.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.G()) {
                        composerImpl.U();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.G()) {
                        composerImpl2.U();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
