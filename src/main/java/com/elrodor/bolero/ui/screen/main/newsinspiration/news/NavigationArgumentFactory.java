package com.elrodor.bolero.ui.screen.main.newsinspiration.news;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import com.elrodor.bolero.data.model.local.news.NewsSource;
import com.elrodor.bolero.data.model.requests.normal.news.MarketNewsRequest;
import com.elrodor.bolero.data.model.requests.normal.news.PortfolioNewsRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects account rows and builds one articles request for each emitted row, using the view
 * model's current type, source and page.
 */
public final class NavigationArgumentFactory implements FlowCollector {
    public final CoroutineScope scope;
    public final NewsViewModel viewModel;

    public NavigationArgumentFactory(CoroutineScope coroutineScope, NewsViewModel newsViewModel) {
        this.scope = coroutineScope;
        this.viewModel = newsViewModel;
    }

    // Builds the articles request for the selected news type and launches it for the emitted account.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        NewsViewModel newsViewModel = this.viewModel;
        // Ordinal 0 builds a portfolio request tied to the account, and ordinal 1 builds a market
        // request that ignores it. Any other ordinal throws, so a new NewsType constant needs its
        // own branch here.
        int ordinal = ((NewsType) newsViewModel.selectedNewsType.getValue()).ordinal();
        SnapshotMutableStateImpl newsSourceState = newsViewModel.newsSource;
        NormalServiceRequest<NewsArticlesResponse> request;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            NewsSource newsSource = (NewsSource) newsSourceState.getValue();
            // The page is read at emit time, so each emission uses whatever page the pagination
            // holds at that moment.
            int page = newsViewModel.getPagination().page;
            request = new MarketNewsRequest(newsSource, page);
        } else {
            NewsSource newsSource = (NewsSource) newsSourceState.getValue();
            // Only this branch uses the emitted row; its rowId selects the portfolio.
            String accountId = row.rowId;
            int page = newsViewModel.getPagination().page;
            request = new PortfolioNewsRequest(accountId, null, newsSource, page, 20, 2);
        }
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope coroutineScope = this.scope;
        // The same handler object goes both to the builder call and into the request lambda.
        NewsViewModel$fetchArticles$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new NewsViewModel$fetchArticles$1$1$emit$$inlined$networkRequest$1(key, coroutineScope, newsViewModel);
        BuildersKt.launch$default(coroutineScope, exceptionHandler, null, new NewsViewModel$fetchArticles$1$1$emit$$inlined$networkRequest$2(newsViewModel.serviceRequestHandler, request, exceptionHandler, coroutineScope, null, newsViewModel), 2, null);
        return Unit.INSTANCE;
    }
}
