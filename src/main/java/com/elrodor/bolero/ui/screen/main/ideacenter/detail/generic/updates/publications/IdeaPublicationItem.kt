package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationUpdatesResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.PublicationHelper
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.component.IdeaDetailPublicationRow

/**
 * One publication of the idea's updates list ([uuid]); a tap opens it. The list holds
 * publications only, so anything else throws ClassCastException.
 */
@Composable
fun IdeaPublicationItem(
    publication: Any?,
    controls: ScreenControls,
    uuid: String,
) {
    val item = publication as IdeaPublicationUpdatesResponse.Publication
    IdeaDetailPublicationRow(
        modifier = Modifier.fillMaxWidth(),
        publication = item,
        onClick = { PublicationHelper.openPublication(controls, item, uuid) },
    )
}
