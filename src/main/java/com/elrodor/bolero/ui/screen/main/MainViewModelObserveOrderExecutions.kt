package com.elrodor.bolero.ui.screen.main

internal suspend fun MainViewModel.collectOrderExecutions() {
    // Suspends the caller for as long as order executions keep being emitted.
    orderExecutionProvider.executions.collect(OrderSuccessCollector(this))
}
