/*
 * Holds the state shared by the cookie screen and its callbacks: storage, analytics, the navigator
 * set by the screen, and the nullable analytics choice.
 */
package com.elrodor.bolero.ui.screen.shared.cookie

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.storage.GlobalStorage

class CookieStatementViewModel(
    val globalStorage: GlobalStorage,
    val analyticsProvider: AnalyticsProvider,
) : ViewModel() {
    /**
     * This must be assigned before any accept callback runs, or access throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var navigator: Navigator

    /**
     * The value stays null until storage emits or the user acts. `AcceptAllCallback` treats null
     * as not accepted.
     */
    val cookiesAccepted = mutableStateOf<Boolean?>(null)

    interface Navigator
}
