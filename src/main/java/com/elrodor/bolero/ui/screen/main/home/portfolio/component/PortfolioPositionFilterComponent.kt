/*
 * Draws the portfolio positions header: a row holding a filter entry and a period toggle, followed
 * by a full-width divider. The filter entry shows the label of the sort type currently in
 * portfolioProvider's sortConfig, and tapping it passes the controls to the view model's
 * onFilterClick.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.groups.listmodifier.ListModifierItem
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel

@Composable
fun PortfolioPositionFilterComponent(
    controls: ScreenControls,
    viewModel: PortfolioViewModel,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ListModifierItem(
            modifier = Modifier
                .padding(bottom = 12.dp),
            iconRes = R.drawable.ic_24_chevrondown,
            label = stringResource(R.string.common_filter),
            value = stringResource(viewModel.portfolioProvider.sortConfig.sortType.labelResId()),
            onClick = {
                viewModel.onFilterClick(controls)
            },
        )
        Spacer(modifier = Modifier.width(24.dp))
        // Keep the toggle at a font scale of 1, independent of the system font size
        val density = LocalDensity.current.density
        // Density keeps the current pixel density, so dp sizes are unchanged and only text scaling
        // is fixed.
        CompositionLocalProvider(LocalDensity provides Density(density, 1f)) {
            // PortfolioPeriodToggle returns a composable function value, which is called here with
            // the current composer and 0 as its change flags so it composes inside the provider
            // above.
            PortfolioPeriodToggle(
                controls,
                viewModel,
            ).invoke(currentComposer, 0)
        }
    }

    // The divider sits outside the Row, so it is not inset by the row's horizontal padding and is
    // placed by the caller's layout.
    BoleroDivider(
        modifier = Modifier.fillMaxWidth(),
    )
}
