/*
 * Starts a portfolio evolution request for each account row emitted by a flow, covering the period
 * given at construction. The dates are read as epoch milliseconds at every emit, so changing the
 * Calendar objects after construction changes the range of later requests. Each request runs as an
 * EvolutionRequest on the scope with its own EvolutionExceptionHandler. emit returns without
 * waiting for it.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights;

import com.elrodor.bolero.data.model.requests.normal.portfolio.PortfolioEvolutionRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class PortfolioEvolutionCollector implements FlowCollector {
    public final PortfolioInsightsController controller;
    public final Calendar endDate;
    public final CoroutineScope scope;
    public final Calendar startDate;

    public PortfolioEvolutionCollector(CoroutineScope coroutineScope, Calendar calendar, Calendar calendar2, PortfolioInsightsController portfolioInsightsController) {
        this.scope = coroutineScope;
        this.startDate = calendar;
        this.endDate = calendar2;
        this.controller = portfolioInsightsController;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // Every row gets the same start and end milliseconds; only the rowId differs between
        // requests.
        PortfolioEvolutionRequest portfolioEvolutionRequest = new PortfolioEvolutionRequest(row.rowId, this.startDate.getTimeInMillis(), this.endDate.getTimeInMillis());
        PortfolioInsightsController portfolioInsightsController = this.controller;
        ServiceRequestHandler serviceRequestHandler = portfolioInsightsController.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope coroutineScope = this.scope;
        EvolutionExceptionHandler exceptionHandler = new EvolutionExceptionHandler(key, coroutineScope, portfolioInsightsController);
        // The launched Job is not stored, so requests for earlier rows keep running when a new row
        // arrives.
        BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> new EvolutionRequest(serviceRequestHandler, portfolioEvolutionRequest, exceptionHandler, coroutineScope, portfolioInsightsController).run(c));
        return Unit.INSTANCE;
    }
}
