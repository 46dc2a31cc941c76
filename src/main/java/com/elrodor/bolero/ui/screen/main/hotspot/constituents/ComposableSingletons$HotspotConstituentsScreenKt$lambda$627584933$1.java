package com.elrodor.bolero.ui.screen.main.hotspot.constituents;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The animated header of the constituents screen: the instrument's summary header once the summary
 * is loaded, nothing while it is null.
 */
public final class ComposableSingletons$HotspotConstituentsScreenKt$lambda$627584933$1 implements Function4 {
    public static final ComposableSingletons$HotspotConstituentsScreenKt$lambda$627584933$1 INSTANCE = new ComposableSingletons$HotspotConstituentsScreenKt$lambda$627584933$1();

    @Override
    public final Object invoke(Object scope, Object response, Object composer, Object changed) {
        if (response != null) {
            SummaryHeaderContent.INSTANCE.Content((AnimatedContentScope) scope, (HotspotSummaryResponse) response, (Composer) composer, 0);
        }
        return Unit.INSTANCE;
    }
}
