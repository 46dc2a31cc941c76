/*
 * Lays out a portfolio position's price content in a full-width FlowRow, which wraps its children
 * onto new lines. invoke may skip when the composer allows it. Otherwise it emits
 * FlowLayoutKt.FlowRow with 4 unit spacing both between items and between lines. It hands the row
 * a remembered composable lambda that wraps PortfolioPositionPriceContent for the row and label.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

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
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The same spacing value of 4 is passed to both Arrangement.Companion.getSpaceEvenly() arguments.
        float f = 4;
        // fillMaxWidth(1.0f) gives the row the full available width. rememberComposableLambda,
        // under a fixed key and with tracking on, keeps one lambda instance across recompositions
        // while updating the PortfolioPositionPriceContent it wraps.
        FlowLayoutKt.FlowRow(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), ValueClassBridge.spacedBy(f), ValueClassBridge.spacedBy(f), null, 0, 0, null, (Function3) ComposableLambdaKt.rememberComposableLambda(2001086196, true, new PortfolioPositionPriceContent(this.row, this.label), composer, 54), composer, 0, 120);
        return Unit.INSTANCE;
    }
}
