package com.elrodor.bolero.ui.screen.main

internal suspend fun MainViewModel.collectAccountState() {
    // Suspends the caller for as long as account states keep being emitted.
    accountProvider.state.collect { m ->

    }
}
