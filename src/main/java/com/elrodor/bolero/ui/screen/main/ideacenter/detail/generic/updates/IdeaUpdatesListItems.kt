package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationMotivationsResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationUpdatesResponse
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailTitleProvider
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.component.IdeaDetailMotivationRow
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.component.IdeaDetailPublicationRow

// The items of SliderContentLambda's idea updates list (case 3), as IdeaDetailPublicationsScreen
// draws them.

/** The publications' title, whose action opens the idea's full updates screen. */
fun TitleItemContent(
    controls: ScreenControls,
    titleProvider: IdeaDetailTitleProvider,
    uuid: String,
): @Composable LazyItemScope.() -> Unit = {
    BoleroTitleGroup(
        modifier = Modifier.padding(horizontal = 16.dp),
        title = stringResource(R.string.idea_detail_updatesActivityTitle),
        action = TitleGroupAction(
            label = stringResource(R.string.idea_detail_updates_action),
            onClick = {
                controls.navController.navigate(MainDestination.Ideas.Detail.Publications(titleProvider(), uuid))
            }
        ),
    )
    Spacer(Modifier.size(12.dp))
}

/** The publication at an index. */
fun IdeaUpdatesItemContent(
    publications: List<IdeaPublicationUpdatesResponse.Publication>,
    controls: ScreenControls,
    uuid: String,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val publication = publications[index]
    IdeaDetailPublicationRow(Modifier.fillMaxSize(), publication, PublicationHelperAction(controls, publication, uuid))
}

/** The motivation at an index. */
fun IdeaMotivationsItemContent(
    motivations: List<IdeaPublicationMotivationsResponse.Motivation>,
    controls: ScreenControls,
    uuid: String,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val motivation = motivations[index]
    IdeaDetailMotivationRow(Modifier.fillMaxSize(), motivation, MotivationNavigationAction(controls, uuid, motivation))
}
