package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationMotivationsResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.esotericsoftware.kryo.serializers.SharedSteps

// Header item of the motivations list: section title followed by the last update date.
fun IdeaMotivationsListItem(
    motivations: IdeaPublicationMotivationsResponse
): @Composable LazyItemScope.() -> Unit = {
    BoleroTitleGroup(
        title = stringResource(R.string.generic_idea_center_detail_motivations),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = stringResource(
            R.string.generic_idea_center_detail_motivations_updated_h,
            SharedSteps.dateLabel(motivations.lastUpdateDate, DateFormatter, false)
        ),
        style = BoleroTheme.typography.body.caption.copy(color = BoleroTheme.colors.textSecondary),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
    Spacer(modifier = Modifier.height(12.dp))
}
