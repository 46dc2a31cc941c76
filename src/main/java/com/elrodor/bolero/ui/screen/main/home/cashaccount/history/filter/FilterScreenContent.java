/*
 * Draws the top of the cash account history filter screen as the body of a two-argument lambda
 * that Compose calls with a Composer and change flags. It shows a BoleroHeader titled with the
 * filter title string. The header carries actions built from the view model and a reset icon whose
 * action is a CashAccountActions over the screen controls.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.common.button.BoleroActionType;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterScreenContent implements Function2 {
    public final CashAccountHistoryFilterViewModel $viewModel;
    public final ScreenControls $screenControls;

    public FilterScreenContent(CashAccountHistoryFilterViewModel viewModel, ScreenControls screenControls) {
        this.$viewModel = viewModel;
        this.$screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        Composer composerImpl;
        // When the change flags masked with 0xB equal 2 and the composer allows skipping, nothing
        // this lambda reads has changed. The group is then skipped instead of emitting the header
        // again.
        if ((((Number) changed).intValue() & 0xB) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            CashAccountHistoryFilterViewModel viewModel = this.$viewModel;
            ScreenControls screenControls = $screenControls;

            // The fixed key given to rememberComposableLambda lets the same header-actions lambda
            // be reused across recompositions instead of being rebuilt each time.
            BoleroHeaderKt.BoleroHeader(
                null,
                false,
                false,
                false,
                false,
                StringResources_androidKt.stringResource(R.string.cash_account_filter_title, composer, 0),
                null,
                null,
                null,
                0.0f,
                0,
                ComposableLambdaKt.rememberComposableLambda(1024642688, true, new FilterHeaderActions(viewModel), composer, 54),
                null,
                null,
                new BoleroActionType.Icon(R.drawable.ic_reset,
                    null
                ),
                new CashAccountActions(screenControls, 11), composer,
                0,
                48,
                14303
            );
        }
        return Unit.INSTANCE;
    }
}
