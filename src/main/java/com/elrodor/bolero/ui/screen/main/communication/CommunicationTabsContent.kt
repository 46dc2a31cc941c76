/*
 * Draws the communication screen header: a localized title on top and the tab strip beneath it.
 * The strip gets the tab items and the selectedTab state, the same kind of MutableState that
 * CommunicationBodyContent reads to pick its content. When both are given one instance, a tab
 * change here switches the body.
 */
package com.elrodor.bolero.ui.screen.main.communication

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.tabs.TransferAccountsContent
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun CommunicationTabsContent(items: List<BoleroTabItem>, selectedTab: MutableState<CommunicationTab>) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The title copies the theme's sectionTitle style and swaps only its colour for the
        // header's title colour. TransferAccountsContent returns a lambda, so it must be invoked
        // inside bottomContent to draw anything.
        BoleroHeader(
            content = { Text(text = stringResource(id = R.string.communications_title), style = BoleroTheme.typography.sectionTitle.copy(color = BoleroHeaderColors.themeColors().titleColor)) },
            bottomContent = { TransferAccountsContent(items, selectedTab).invoke() },
        )
    }
}
