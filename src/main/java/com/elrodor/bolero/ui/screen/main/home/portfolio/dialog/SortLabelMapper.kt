/*
 * Maps a sort type or sort order to its localized label. The two shared companion instances select
 * the mode. Mode 0 casts the value to SortType, and any other mode casts it to a nullable
 * SortOrder, where null yields an empty string.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType

class SortLabelMapper(private val mode: Int) {

    companion object {
        val typeLabel = SortLabelMapper(mode = 0)
        val orderLabel = SortLabelMapper(mode = 1)
    }

    @Composable
    operator fun invoke(value: Any?): String = when (mode) {
        0 -> {
            stringResource((value as SortType).labelResId())
        }

        else -> {
            (value as SortOrder?)?.let { stringResource(it.labelResId()) } ?: ""
        }
    }
}
