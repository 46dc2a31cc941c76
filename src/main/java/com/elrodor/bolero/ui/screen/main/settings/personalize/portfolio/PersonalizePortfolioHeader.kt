/*
 * Draws the portfolio section title as part of a lazy list item: a full-width text with 16 dp side
 * padding, followed by a 16 dp gap.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio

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
 * Declared on LazyItemScope, so it can only be called from inside a lazy list item block.
 */
@Composable
fun LazyItemScope.PersonalizePortfolioHeader() {
    Text(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp),
        text = stringResource(R.string.accounts_portfolio),
        style = BoleroTheme.typography.sectionTitle
    )
    // Adds a vertical gap of 16 dp below the title, matching the title's horizontal padding.
    Spacer(modifier = Modifier.height(16.dp))
}
