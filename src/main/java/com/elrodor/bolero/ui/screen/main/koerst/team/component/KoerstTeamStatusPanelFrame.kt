package com.elrodor.bolero.ui.screen.main.koerst.team.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.container.PanelComponent

/**
 * The panel the team status sits in, with the panel's default colours and border. Its parameters
 * have no value-class types, so the compiled status panel reaches it by its plain name.
 */
@Composable
fun KoerstTeamStatusPanelFrame(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) =
    PanelComponent(modifier = modifier, content = content)
