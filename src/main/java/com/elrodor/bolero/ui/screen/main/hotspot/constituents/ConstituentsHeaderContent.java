/*
 * Composable header title for the constituents screen, which reads the current statistics state
 * from HotspotViewModel and animates between summaries. When that state is a success, its
 * HotspotSummaryResponse becomes AnimatedContent's target; otherwise the target is null. The
 * shared headerLambda draws whichever value is current, so a switch from a non-success state to a
 * success one is animated rather than swapped abruptly.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.state.NetworkDataStateKt;
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConstituentsHeaderContent implements Function2 {
    public final HotspotViewModel viewModel;

    public ConstituentsHeaderContent(HotspotViewModel hotspotViewModel) {
        this.viewModel = hotspotViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // The body runs unless the masked flags equal 2 and getSkipping() also holds; in that case only skipToGroupEnd()
        // is called.
        if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // When asSuccess gives null, the target becomes null and the animated call still runs,
            // so headerLambda must cope with a null summary.
            NetworkDataState.Success success = NetworkDataStateKt.asSuccess((NetworkDataState) this.viewModel.getStatisticsState().getValue());
            AnimatedContentKt.AnimatedContent(success != null ? (HotspotSummaryResponse) success.data : null, null, null, null, "header", null, (kotlin.jvm.functions.Function4) ComposableSingletons$HotspotConstituentsScreenKt.headerLambda, composer, 1597440, 46);
        }
        return Unit.INSTANCE;
    }
}
