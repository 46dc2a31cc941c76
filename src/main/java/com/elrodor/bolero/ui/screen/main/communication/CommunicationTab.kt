package com.elrodor.bolero.ui.screen.main.communication

import androidx.annotation.StringRes
import com.elrodor.bolero.R

/**
 * The tabs of the communication screen, in the order of its tab row: the body picks the screen by
 * ordinal (0 inbox, 1 corporate actions). path is the startPath of MainDestination.Communication
 * that opens the tab.
 */
enum class CommunicationTab(val path: String, @StringRes val labelRes: Int) {
    Inbox("inbox", R.string.communication_tab_inbox),
    CorporateActions("corporate-actions", R.string.communication_tab_corporate_actions),
}
