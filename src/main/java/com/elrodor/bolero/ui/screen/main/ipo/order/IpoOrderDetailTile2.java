/*
 * Composable body that places the IPO order detail in a tile padded by 12 on one axis and 0 on the
 * other. The tile's inner content is a remembered composable lambda built from the captured IPO
 * detail, which the header may pass as null.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse;
import com.elrodor.bolero.ui.component.common.container.BoleroTileComponentForms;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class IpoOrderDetailTile2 implements Function2 {
    public final IpoDetailResponse ipoDetail;

    public IpoOrderDetailTile2(IpoDetailResponse ipoDetail) {
        this.ipoDetail = ipoDetail;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        Composer impl;
        // The changed bits masked with 0xb equal 2 only when the caller marks this call's inputs
        // as unchanged; only then, and only if the composer allows skipping, is the whole body
        // skipped.
        if ((((Number) changed).intValue() & 0xb) == 2 && (impl = (Composer) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            Dp.Companion dpCompanion = Dp.Companion;
            // The mask 62 is 0b111110: bits 1 to 5 are set, so only the first argument (the padded
            // modifier) and the seventh (the content lambda) are used, and everything in between
            // takes its default.
            BoleroTileComponentForms.BoleroTileComponent(ValueClassBridge.padding(companion, 12, 0.0f), null, 0.0F, false, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1416243892, true, new IpoOrderDetailTileContent(ipoDetail), composer, 54), composer,
                    1572870, 62);
        }
        return Unit.INSTANCE;
    }
}
