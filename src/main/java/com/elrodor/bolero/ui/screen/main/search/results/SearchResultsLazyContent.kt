/*
 * Holds the fixed and derived keys that identify search rows in the lazy list.
 */
package com.elrodor.bolero.ui.screen.main.search.results

object SearchKeys {
    const val RECENT_HEADER = "recent-header"
    const val RECENT_LOADER = "recents-loader"

    fun recentItemOf(recent: String): String = "recent-item-$recent"

    fun searchItemOf(index: Int): String = "search-item-$index"
}
