/*
 * Composable header for the options screen that animates between summary values. It reads the view
 * model's summary state and keeps its data only when the state is a success. It passes that
 * response, or null, as the target of an AnimatedContent labelled "header", whose body is the
 * shared headerContent lambda.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.state.NetworkDataStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HotspotOptionsHeaderContent implements Function2 {
    public final HotspotOptionsViewModel viewModel;

    public HotspotOptionsHeaderContent(HotspotOptionsViewModel hotspotOptionsViewModel) {
        this.viewModel = hotspotOptionsViewModel;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Returns early only when the changed flags masked with 11 equal 2 and getSkipping() holds. In every
        // other case the header content is emitted again.
        if ((((Number) changedObject).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        NetworkDataState.Success asSuccess = NetworkDataStateKt.asSuccess((NetworkDataState) this.viewModel.getSummaryState().getValue());
        // Any non-success state maps to null, so the header body gets null until a summary has
        // loaded.
        HotspotSummaryResponse hotspotSummaryResponse = asSuccess != null ? (HotspotSummaryResponse) asSuccess.data : null;
        ComposableSingletons$HotspotOptionsScreenKt.instance.getClass();
        // A new target not equal to the previous one, such as null giving way to a loaded
        // response, starts a content transition.
        AnimatedContentKt.AnimatedContent(hotspotSummaryResponse, null, null, null, "header", null, (kotlin.jvm.functions.Function4) ComposableSingletons$HotspotOptionsScreenKt.headerContent, composer, 1597440, 46);
        return Unit.INSTANCE;
    }
}
