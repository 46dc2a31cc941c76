/*
 * Draws the hotspot options filter header as a composable function of the composer and its change
 * flags. It hands BoleroHeader a title from a string resource and a trailing composable built from
 * the view model and the filter-builder state. It also passes an icon action and a click action
 * built from the screen controls. The filter-builder MutableState is passed as the same object
 * reference, so the trailing content works on the state the caller holds. When the composer allows
 * skipping, the whole header is skipped.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.button.BoleroActionType;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction;
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterHeaderContent implements Function2 {

    public final MutableState $filterBuilder;
    public final HotspotOptionsViewModel $viewModel;
    public final ScreenControls $controls;

    public FilterHeaderContent(HotspotOptionsViewModel hotspotOptionsViewModel, MutableState filterBuilder, ScreenControls screenControls) {
        this.$viewModel = hotspotOptionsViewModel;
        this.$filterBuilder = filterBuilder;
        this.$controls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument must be a Number, and any other type fails with a
        // ClassCastException.
        Number number = (Number) obj2;

        int changed = number.intValue();
        // Only bits 0, 1 and 3 are tested. For example 6 & 11 = 2, so bit 2 never matters. The
        // header is skipped only when this gives 2 and getSkipping() is true.
        if ((changed & 11) == 2 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            // The trailing lambda is remembered in the composition under a fixed key, so
            // recompositions reuse one lambda object while a new HotspotOptionsFilterHeaderAction
            // is passed on each call. The click action is a PortfolioInsightsClickAction over the
            // same controls.
            BoleroHeaderKt.BoleroHeader(
                    null,
                    false,
                    false,
                    false,
                    false,
                    StringResources_androidKt.stringResource(2131821157, composer, 0),
                    null,
                    null,
                    null,
                    0.0f,
                    0,
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(
                            -896490178, true,
                            new HotspotOptionsFilterHeaderAction(
                                    this.$viewModel,
                                    this.$filterBuilder
                            ),
                            composer, 54),
                    null,
                    null,
                    new BoleroActionType.Icon(2131230933, null),
                    new PortfolioInsightsClickAction(
                            this.$controls,
                            17
                    ),
                    composer,
                    0,
                    48,
                    14303
            );
        }

        // Returns Unit because Function2 needs an object result; the header itself is emitted into
        // the composer.
        return Unit.INSTANCE;
    }
}
