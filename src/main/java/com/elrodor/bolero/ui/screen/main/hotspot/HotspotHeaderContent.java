/*
 * Composable header body for the hotspot screen. It reads the view model's statistics state and
 * animates between summary contents, passing the captured graph state to each animated frame.
 */
package com.elrodor.bolero.ui.screen.main.hotspot;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.state.NetworkDataStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HotspotHeaderContent implements Function2 {
    public final GraphState $graphState;
    public final HotspotViewModel $viewModel;

    public HotspotHeaderContent(HotspotViewModel hotspotViewModel, GraphState graphState) {
        this.$viewModel = hotspotViewModel;
        this.$graphState = graphState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The bits masked by 11 equal 2 when the caller reports nothing changed, and only then,
        // with a skipping composer, is the body skipped. For example, flags 2 or 6 can skip, while
        // flags 3 or 4 recompose.
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            NetworkDataState.Success success = NetworkDataStateKt.asSuccess((NetworkDataState) this.$viewModel.getStatisticsState().getValue());
            // When asSuccess gives null, as in any non-success state, AnimatedContent's target
            // becomes null and the animated frame receives null.
            HotspotSummaryResponse hotspotSummaryResponse = success != null ? (HotspotSummaryResponse) success.data : null;
            // The label "header" names this transition, and the content lambda is remembered under
            // its own key so it is reused across recompositions.
            AnimatedContentKt.AnimatedContent(hotspotSummaryResponse, null, null, null, "header", null, (kotlin.jvm.functions.Function4) ComposableLambdaKt.rememberComposableLambda(1724482955, true, new HotspotHeaderAnimatedContent(this.$graphState), composer, 54), composer, 1597440, 46);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
