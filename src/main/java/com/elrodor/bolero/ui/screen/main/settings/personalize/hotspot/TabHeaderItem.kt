/*
 * Builds a lazy-list header for the given tab: a full-width title in header style with 16 dp
 * horizontal padding, naming all shares or all ETFs, followed by a 16 dp gap.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Returns a LazyItemScope lambda instead of composing directly, so the string resource is resolved
 * only when the list composes the item.
 */
fun TabHeaderItem(
    tab: PersonalizeHotspotTab,
): @Composable LazyItemScope.() -> Unit = {
    Text(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        when (tab) {
            PersonalizeHotspotTab.SHARES -> stringResource(R.string.hotspot_all_shares)
            PersonalizeHotspotTab.ETFS -> stringResource(R.string.hotspot_all_etfs)
        },
        BoleroTheme.typography.header,
    )
    Spacer(Modifier.height(16.dp))
}
