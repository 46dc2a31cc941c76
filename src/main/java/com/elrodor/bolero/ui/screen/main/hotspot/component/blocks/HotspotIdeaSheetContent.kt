package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.shared.selection.dialog.informationSheet

/**
 * The idea sheet HotspotNewsClickAction opens for a security of the most-traded list: the idea
 * text [description] of the security [notation], closed by its close button.
 */
@Composable
internal fun HotspotIdeaSheetContent(notation: String, description: String, sheet: BoleroComposeSheet) {
    informationSheet(
        sheet = sheet,
        title = stringResource(R.string.action_view_ideas),
        description = description,
    )
}
