/*
 * Closes the sheet for any message and ignores the message itself; it serves as
 * addItemToWatchlist's error callback.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.add

import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet

class DismissSheetHandler(
    private val dialog: BoleroComposeSheet,
) : (BoleroMessage) -> Unit {
    override fun invoke(error: BoleroMessage) {
        dialog.dismiss()
    }
}
