package com.elrodor.bolero.ui.screen.main

internal suspend fun MainViewModel.collectCommunicationUnreadCount() {
    // Suspends the caller for as long as the unread count flow emits.
    communicationProvider.unreadCountFlow.collect { count ->
        showCommunicationBadge.value = count > 0
    }
}
