package com.elrodor.bolero.ui.screen.main

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainViewModel.collectAnnouncements() {
    // Starts the announcements stream of the current account (one that loaded is kept).
    announcementsProvider.request()
    announcementsProvider.announcements.collectLatest { events ->
        for (ann in events) {
            // Announcements that yield no message are skipped and never marked seen.
            val msg = ann.toMessage(controls.resources) ?: continue
            controls.messageController.show(msg)
            announcementsProvider.seenIds.add(ann.rowId)
        }
    }
}
