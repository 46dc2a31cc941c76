/*
 * Provides two shared instances, ZERO_KIND and ONE_KIND, whose item content emits no UI at all.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Empty item content; both kinds draw nothing.
 */
class LazyItemContent<T>(private val kind: Int) {
    /**
     * The body is empty, so the item adds nothing visible to the list.
     */
    @Composable
    fun LazyItemScope.Content() {
    }

    companion object {
        val ZERO_KIND = LazyItemContent<Any?>(0)
        val ONE_KIND = LazyItemContent<Any?>(1)
    }
}
