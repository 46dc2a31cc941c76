/*
 * A click handler for one history row. It opens a bottom sheet through the dialog controller,
 * tagged with the transaction-detail analytics screen. The sheet's content is a composable lambda
 * that shows that row's detail using the view model.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse;
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen;
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransactionDetailDialogClick implements Function0 {
    public final ScreenControls $controls;
    public final PortfolioHistoryViewModel $viewModel;
    public final PortfolioHistoryResponse.Row $row;

    public TransactionDetailDialogClick(ScreenControls screenControls, PortfolioHistoryViewModel portfolioHistoryViewModel, PortfolioHistoryResponse.Row row) {
        this.$controls = screenControls;
        this.$viewModel = portfolioHistoryViewModel;
        this.$row = row;
    }

    @Override
    public final Object invoke() {
        // The lambda is created as tracked (true). The trailing 5 is the bit mask telling
        // showSheet$default which parameters take their default values.
        BoleroDialogController.showSheet$default(this.$controls.dialogController, false, new AnalyticsScreen.TrackPortfolioPositionsTransactionHistoryDetailScreen(), new ComposableLambdaImpl(369075894, true, new TransactionDetailSheetLambda(this.$row, this.$viewModel)), 5);
        return Unit.INSTANCE;
    }
}
