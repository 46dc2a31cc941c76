/*
 * Collects a stream of account rows and, for each emitted row, builds a news articles request and
 * passes it to the view model along with the stored coroutine scope. The request kind follows the
 * ordinal of the view model's selected news type: ordinal 0 gives portfolio news tied to the row's
 * account, ordinal 1 gives market news, and any other ordinal throws. Both kinds read the current
 * news source and page at the moment of emission.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news;

import androidx.compose.runtime.MutableState;

import com.elrodor.bolero.data.model.local.news.NewsSource;
import com.elrodor.bolero.data.model.requests.normal.news.MarketNewsRequest;
import com.elrodor.bolero.data.model.requests.normal.news.PortfolioNewsRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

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
        // This is read on every emission, so a change of news type between emissions changes which
        // request the next row produces.
        int ordinal = newsViewModel.getSelectedNewsType().getValue().ordinal();
        MutableState newsSourceState = newsViewModel.getNewsSource();
        NormalServiceRequest<NewsArticlesResponse> request;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            NewsSource newsSource = (NewsSource) newsSourceState.getValue();
            int page = newsViewModel.getPagination().getPage();
            request = new MarketNewsRequest(newsSource, page);
        } else {
            NewsSource newsSource = (NewsSource) newsSourceState.getValue();
            String accountId = row.rowId;
            int page = newsViewModel.getPagination().getPage();
            // Only this branch uses the row; for example, row id "A1" on page 3 gives a portfolio
            // request for A1 and page 3, with the constant 20 and 2 the constructor also takes.
            request = new PortfolioNewsRequest(accountId, null, newsSource, page, 20, 2);
        }
        newsViewModel.requestArticles(this.scope, request);
        return Unit.INSTANCE;
    }
}
