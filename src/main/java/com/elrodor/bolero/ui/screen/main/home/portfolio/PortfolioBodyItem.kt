/*
 * Builds the portfolio section of a lazy list: a fixed title and subtitle, then content chosen by
 * the view model's recommendation state. On Success, that state's data feeds an
 * InspirationSwimLane whose actions go to an OverviewActionHandler. On Loading, a non-scrolling
 * column of three skeleton placeholders stands in. On Error, a themed error line is shown. Because
 * the state is collected inside invoke, each new emission recomposes this item and switches the
 * branch.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview.OverviewActionHandler
import com.elrodor.bolero.ui.screen.main.search.component.InspirationSwimLane
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Instances are passed as item content; the controls are only forwarded to the swim lane's action
 * handler.
 */
internal class PortfolioBodyItem(
    private val controls: ScreenControls,
    private val viewModel: PortfolioViewModel,
) :
        @Composable (LazyItemScope) -> Unit {
    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(32.dp))
        Text(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            stringResource(R.string.portfolio_title),
            BoleroTheme.typography.text.screenHeaderH3,
        )

        Spacer(Modifier.height(4.dp))
        Text(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            stringResource(R.string.portfolio_subtitle),
            BoleroTheme.typography.text.bodyRegular.copy(color = BoleroTheme.colors.textSecondary)
        )

        // collectAsState keeps a subscription for as long as this item stays composed, and reading
        // value here makes the when below rerun on every emission.
        val recommendationState = viewModel.recommendationState.collectAsState().value
        when (recommendationState) {
            is NetworkDataState.Success<*> -> {
                // The element type is not checked at runtime; the UNCHECKED_CAST suppression on
                // invoke covers this cast.
                InspirationSwimLane(
                    Modifier.fillMaxWidth().wrapContentHeight(),
                    recommendationState.data as List<Nothing>,
                    OverviewActionHandler(controls, 1)
                )
            }

            is NetworkDataState.Loading -> {
                // Scrolling is off so the placeholders stay fixed inside the outer list instead of
                // scrolling on their own. Inside the outer list's item its height is bounded by the three
                // placeholders (50 + 50 + 100dp, two 16dp gaps, 16dp padding above and below): unbounded, it throws.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().heightIn(max = 264.dp),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    userScrollEnabled = false
                ) {
                    items(3) {
                        // Index 2, the last placeholder, is 100dp tall and half the parent width,
                        // while indices 0 and 1 are 50dp rows at full width, giving the heights
                        // summed in the comment above.
                        val skeletonItemModifier =
                                if (it == 2) Modifier.height(100.dp).fillParentMaxWidth(0.5f)
                                else Modifier.height(50.dp).fillParentMaxWidth()
                        Skeleton(
                            modifier = skeletonItemModifier,
                            shape = BoleroTheme.shapes.medium,
                        )
                    }
                }
            }

            is NetworkDataState.Error -> {
                // This branch ignores what the error holds and shows only the generic error
                // string.
                Text(
                    Modifier.fillMaxWidth()
                        .padding(16.dp),
                    stringResource(R.string.error),
                    BoleroTheme.typography.text.bodyRegular.copy(color = BoleroTheme.colors.textError)
                )
            }
        }
    }
}
