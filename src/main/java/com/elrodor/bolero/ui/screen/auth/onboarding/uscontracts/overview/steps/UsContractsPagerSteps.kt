package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview.steps

import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls one document back; on the first document it stays put.
 */
internal suspend fun animateToPreviousPage(pagerState: PagerState, documents: List<Any>) {
    if (pagerState.currentPage > 0 && documents.isNotEmpty()) {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }
}

/**
 * Scrolls one document on; on the last document it stays put.
 */
internal suspend fun animateToNextPage(pagerState: PagerState, documents: List<Any>) {
    if (pagerState.currentPage < documents.size - 1) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
