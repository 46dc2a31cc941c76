/*
 * Renders the intro block for the top of the idea grid: the overview description text followed by
 * an 18 dp spacer, which the overview screen places across both grid columns.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text

@Composable
internal fun LazyGridItemScope.IdeaOverviewHeader() {
    Text(
        text = stringResource(id = R.string.idea_center_overview_description)
    )
    Spacer(
        modifier = Modifier.size(18.dp)
    )
}
