/*
 * Builds the click callback for a corporate action item: it marks an unread item read, refreshes
 * through the view model's communicationProvider, then opens the item's detail screen.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.navigation.NavController
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel

inline fun OpenCorporateActionDetailAction(
    viewModel: CommunicationViewModel,
    item: CorporateActionResponse.Item,
    controls: ScreenControls
): () -> Unit {
    return {
        // Mark as read once and refresh the unread counter
        if (item.read.not()) {
            item.read = true
            viewModel.communicationProvider.refresh(false, true)
        }
        // Navigation runs on every click, whether or not the item was already read.
        controls.navController.navigate(route = Detail(item.itemId.toString()))
    }
}
