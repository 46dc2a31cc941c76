package com.elrodor.bolero.ui.screen.main.ideacenter.detail

import androidx.annotation.StringRes
import com.elrodor.bolero.R

/**
 * The tabs of the idea detail screen, in the order of its tab row: the body picks the screen by
 * ordinal (0 securities list, 1 updates).
 */
enum class IdeaDetailTab(@StringRes val labelRes: Int) {
    List(R.string.idea_detail_tab_list),
    Updates(R.string.idea_detail_tab_updates),
}
