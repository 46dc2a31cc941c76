package com.elrodor.bolero.ui.screen.main.hotspot.constituents;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The 12dp gap item of the constituents list. */
public final class ComposableSingletons$HotspotConstituentsScreenKt$lambda$1959383804$1 implements Function3 {
    public static final ComposableSingletons$HotspotConstituentsScreenKt$lambda$1959383804$1 INSTANCE = new ComposableSingletons$HotspotConstituentsScreenKt$lambda$1959383804$1();

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        SpacerItem.INSTANCE.Content((LazyItemScope) scope, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
