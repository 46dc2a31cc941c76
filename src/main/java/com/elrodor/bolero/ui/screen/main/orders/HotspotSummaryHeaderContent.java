package com.elrodor.bolero.ui.screen.main.orders;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The order header's content: the summary tile of the security being ordered (HotspotSummaryContentKt),
 * as OrderHeaderContent hands it to the header.
 */
public final class HotspotSummaryHeaderContent implements Function2 {
    public final OrderViewModel viewModel;
    public final ScreenControls screenControls;
    public final String assetId;

    public HotspotSummaryHeaderContent(OrderViewModel viewModel, ScreenControls screenControls, String assetId) {
        this.viewModel = viewModel;
        this.screenControls = screenControls;
        this.assetId = assetId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            HotspotSummaryContentKt.HotspotSummaryContent(this.viewModel, this.screenControls, this.assetId, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
