package com.elrodor.bolero.ui.screen.main

internal suspend fun MainViewModel.collectOrderExecutions() {
    // Starts the order book stream the executions are read from (a running one is kept).
    orderExecutionProvider.refresh(false)
    // Suspends the caller for as long as order executions keep being emitted.
    orderExecutionProvider.executions.collect(OrderSuccessCollector(this))
}
