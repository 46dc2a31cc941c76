/*
 * Renders the header of the portfolio history filter screen as a composable lambda that Compose
 * calls with its Composer and change flags. When the flags allow it and the composer is skipping,
 * it skips the group. Otherwise it draws a BoleroHeader titled with the filters label, whose body
 * comes from the view model and whose check-icon action is paired with the screen controls.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter;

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

public final class PortfolioHistoryFilterContent implements Function2 {
    public final ScreenControls screenControls;
    public final PortfolioHistoryFilterViewModel viewModel;

    public PortfolioHistoryFilterContent(PortfolioHistoryFilterViewModel portfolioHistoryFilterViewModel, ScreenControls screenControls) {
        this.viewModel = portfolioHistoryFilterViewModel;
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // Mask 11 keeps bits 0, 1 and 3 of the flags. For example, 6 & 11 = 2 can take this branch
        // when getSkipping() also holds, while 3 & 11 = 3 always renders the header.
        if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            PortfolioHistoryFilterViewModel portfolioHistoryFilterViewModel = this.viewModel;
            // The body lambda is remembered under a fixed key, so Compose reuses it across
            // recompositions instead of rebuilding it. CashAccountActions receives the screen
            // controls and the argument 29, and it is passed right after the check-icon action
            // type.
            BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.label_filters, composer, 0), null, null, null, 0.0f, 0, ComposableLambdaKt.rememberComposableLambda(150681682, true, new BoleroComposeDialogContent(portfolioHistoryFilterViewModel), composer, 54), null, null, new BoleroActionType.Icon(R.drawable.ic_check, null), new CashAccountActions(this.screenControls, 29), composer, 0, 48, 14303);
        }
        return Unit.INSTANCE;
    }
}
