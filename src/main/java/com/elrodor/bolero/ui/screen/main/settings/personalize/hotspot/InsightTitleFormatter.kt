/*
 * Composable formatter that turns a HotspotInsight into text by resolving its title string
 * resource.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight

val InsightTitleFormatter: @Composable (HotspotInsight) -> String = {
    stringResource(it.title)
}
