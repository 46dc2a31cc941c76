/*
 * Composable body for the order screen header. It titles the header with order_header_title and
 * shows a subtitle from OrderViewModelProvider variant 10 only while the portfolio state is a
 * success. It passes BoleroHeader an actions lambda (OrderHeaderRow), a content lambda
 * (HotspotSummaryHeaderContent) and a main-button callback (OrderViewModelProvider variant 4).
 * These are built from the view model, screen controls, header state and title given at
 * construction.
 */
package com.elrodor.bolero.ui.screen.main.orders;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OrderHeaderContent implements Function2 {
    public final MutableState headerState;
    public final String headerTitle;
    public final ScreenControls screenControls;
    public final OrderViewModel viewModel;

    public OrderHeaderContent(OrderViewModel orderViewModel, ScreenControls screenControls, MutableState mutableState, String str) {
        this.viewModel = orderViewModel;
        this.screenControls = screenControls;
        this.headerState = mutableState;
        this.headerTitle = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Same skip rule as the other bodies: nothing marked changed and getSkipping() true means the header
        // is not rebuilt.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        String a = StringResources_androidKt.stringResource(com.elrodor.bolero.R.string.order_header_title, composer, 0);
        // Reading getPortfolioState().getValue() during composition ties this body to that state,
        // so the body reruns when the state changes.
        NetworkDataState networkDataState = (NetworkDataState) this.viewModel.getPortfolioState().getValue();
        // The subtitle is only shown once the data has loaded.
        String str = networkDataState instanceof NetworkDataState.Success ? (String) new OrderViewModelProvider(this.viewModel, 10).invoke() : "";
        // rememberComposableLambda keeps one lambda per key across runs and updates its block, so
        // BoleroHeader sees a stable instance. The keys 1418386846 and 1254320308 keep the two
        // lambdas apart.
        ComposableLambdaImpl actions = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(1418386846, true, new OrderHeaderRow(this.screenControls, this.headerState, this.viewModel), composer, 54);
        ComposableLambdaImpl content = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(1254320308, true, new HotspotSummaryHeaderContent(this.viewModel, this.screenControls, this.headerTitle), composer, 54);
        OrderViewModelProvider orderMainButton = new OrderViewModelProvider(this.viewModel, 4);
        BoleroHeaderKt.BoleroHeader(null, false, false, false, false, a, str, null, null, 0.0f, 0, (Function3) actions, null, (Function2) content, null, (Function0) orderMainButton, composer, 0, 3120, 22431);
        return Unit.INSTANCE;
    }
}
