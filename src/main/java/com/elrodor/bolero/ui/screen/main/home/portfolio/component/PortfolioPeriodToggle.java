/*
 * A composable body that draws the period toggle for the portfolio view model. The options come
 * from the view model's lazily produced list. The selected index is the ordinal of the current
 * period, so the list order has to match the period enum order for the right option to be
 * highlighted. Selection changes go to a MultiLambda built from the view model, case 17 and the
 * controls.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component;

import androidx.compose.runtime.Composer;

import app.lambdas.MultiLambda;

import com.elrodor.bolero.data.model.local.portfolio.PortfolioPositionPeriod;
import com.elrodor.bolero.ui.component.common.toggle.BoleroToggleKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PortfolioPeriodToggle implements Function2 {
    public final ScreenControls $controls;
    public final PortfolioViewModel $viewModel;

    public PortfolioPeriodToggle(ScreenControls screenControls, PortfolioViewModel portfolioViewModel) {
        this.$viewModel = portfolioViewModel;
        this.$controls = screenControls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Masking with 11 keeps the composer's change bits and the force bit. A result of 2 means
        // nothing changed, so a skipping composer leaves the group as it is.
        if ((i & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        PortfolioViewModel portfolioViewModel = this.$viewModel;
        // Default mask 1 tells BoleroToggle to use its own default for the first parameter, which
        // is why null is passed there. 64 is passed as the change flags as it stands.
        BoleroToggleKt.BoleroToggle(null, (List) portfolioViewModel.getLazyFlow().getValue(), portfolioViewModel.selectedPeriod.getValue().ordinal(), (kotlin.jvm.functions.Function1) new MultiLambda(portfolioViewModel, 17, this.$controls), composer, 64, 1);
    }
}
