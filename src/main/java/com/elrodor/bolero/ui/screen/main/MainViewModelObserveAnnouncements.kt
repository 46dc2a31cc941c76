package com.elrodor.bolero.ui.screen.main

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainViewModel.collectAnnouncements() {
    announcementsProvider.announcements.collectLatest { events ->
        for (ann in events) {
            // Announcements that yield no message are skipped and never marked seen.
            val msg = ann.toMessage(controls.resources) ?: continue
            controls.messageController.show(msg)
            announcementsProvider.seenIds.add(ann.rowId)
        }
    }
}
