/*
 * Builds the click handler for a hotspot news entry, which either navigates to a news screen or
 * opens an idea sheet.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination

fun HotspotNewsClickAction(
    controls: ScreenControls,
    notation: String,
    identifiers: String,
    newsContent: Boolean
): () -> Unit = {
    if (newsContent) {
        controls.navController.navigate(MainDestination.Hotspot.News(notation, identifiers))
    } else {
        // Non-news entries stay on the current screen and show a sheet that receives the same
        // notation and identifiers.
        controls.dialogController.showSheet(content = { HotspotIdeaSheetContent(notation, identifiers, it) })
    }
}
