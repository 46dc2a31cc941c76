package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Flow layout that holds the price content for one portfolio row and its label.
 */
public final class PositionFlowLayout implements Function2 {
    public final String label;
    public final PortfolioPositionsResponse.Row row;

    public PositionFlowLayout(PortfolioPositionsResponse.Row row, String str) {
        this.row = row;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.G()) {
                composerImpl.U();
                return Unit.INSTANCE;
            }
        }
        // The same spacing value of 4 is passed to both Arrangement.g arguments.
        float f = 4;
        // A new PortfolioPositionPriceContent is built on every call, so it always receives the
        // current row and label.
        FlowLayoutKt.a(SizeKt.e(Modifier.B0, 1.0f), Arrangement.g(f), Arrangement.g(f), 0, 0, null, ComposableLambdaKt.d(2001086196, new PortfolioPositionPriceContent(this.row, this.label), composer), composer, 1573302, 56);
        return Unit.INSTANCE;
    }
}
