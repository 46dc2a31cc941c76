package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

/**
 * Why the create-or-edit watchlist sheet is open: a new watchlist (on its own, or to add, copy or
 * move instruments into), editing one, or one of the delete questions.
 */
enum class WatchlistSheetType {
    CREATE,
    EDIT,
    ADD,
    COPY,
    MOVE,
    DeleteWatchlistQuestion,
    DeleteWatchlistSingleQuestion,
    DeleteWatchlistLastQuestion,
}
