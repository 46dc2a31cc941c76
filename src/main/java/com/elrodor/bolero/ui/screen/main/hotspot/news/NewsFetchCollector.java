/*
 * Flow collector that launches a portfolio news request in the given scope each time an account
 * row is emitted. The request is built from the portfolio id fixed at construction plus the view
 * model's news source and pagination index, which are read at emission time. The launched
 * coroutine shares its exception handler with the same scope and view model.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news;

import com.elrodor.bolero.data.model.local.news.NewsSource;
import com.elrodor.bolero.data.model.requests.normal.news.PortfolioNewsRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class NewsFetchCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final HotspotNewsViewModel viewModel;
    public final String portfolioId;

    public NewsFetchCollector(CoroutineScope coroutineScope, HotspotNewsViewModel hotspotNewsViewModel, String portfolioId) {
        this.scope = coroutineScope;
        this.viewModel = hotspotNewsViewModel;
        this.portfolioId = portfolioId;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        HotspotNewsViewModel hotspotNewsViewModel = this.viewModel;
        // A later change of source or page index takes effect only on the next emission.
        PortfolioNewsRequest portfolioNewsRequest = new PortfolioNewsRequest(null, this.portfolioId, (NewsSource) hotspotNewsViewModel.newsSource.getValue(), hotspotNewsViewModel.getPaginationIndex().index, 20, 1);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope coroutineScope = this.scope;
        HotspotNewsViewModel$fetchNews$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new HotspotNewsViewModel$fetchNews$1$1$emit$$inlined$networkRequest$1(key, coroutineScope, hotspotNewsViewModel);
        // Earlier launches are not cancelled here, so requests from successive emissions can
        // overlap; the start mode is left at its default.
        BuildersKt.launch$default(coroutineScope, exceptionHandler, null, new HotspotNewsViewModel$fetchNews$1$1$emit$$inlined$networkRequest$2(hotspotNewsViewModel.serviceRequestHandler, portfolioNewsRequest, exceptionHandler, coroutineScope, null, hotspotNewsViewModel), 2, null);
        return Unit.INSTANCE;
    }
}
