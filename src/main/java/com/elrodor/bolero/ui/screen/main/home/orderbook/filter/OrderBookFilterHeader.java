/*
 * Draws the header of the order book filter screen as a composable lambda that takes a composer
 * and change flags. It reads the title from a string resource, gets the header's action content
 * from orderBookFilterHeaderAction for the view model, and attaches an icon action whose handler
 * is a CashAccountActions built from the screen controls.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.button.BoleroActionType;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderBookFilterHeader implements Function2 {
    public final OrderBookFilterViewModel $viewModel;
    public final ScreenControls $screenControls;

    public OrderBookFilterHeader(OrderBookFilterViewModel orderBookFilterViewModel, ScreenControls screenControls) {
        this.$viewModel = orderBookFilterViewModel;
        this.$screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip recomposition when nothing relevant changed
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            // Arguments are positional: the nulls, false and zero values fall to BoleroHeader's
            // own handling, and the last three integers must stay in step with its parameter list
            // if arguments are added or reordered.
            BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131821157, composer, 0), null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) OrderBookFilterFormsKt.orderBookFilterHeaderAction(this.$viewModel), null, null, new BoleroActionType.Icon(2131230933, null), new CashAccountActions(this.$screenControls, 18), composer, 0, 48, 14303);
        } else {
            Composer composerImpl = (Composer) composer;
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
