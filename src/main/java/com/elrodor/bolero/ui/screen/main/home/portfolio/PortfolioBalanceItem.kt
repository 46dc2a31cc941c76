/*
 * Draws the portfolio balance row of a lazy list from the home view model's summary state, inside
 * a column inset 16dp on both sides. While the state is Loading or Success, it adds a 24dp gap and
 * then the balance component. On Error it draws nothing except the 16dp bottom gap, which every
 * state gets.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioBalanceComponent
import com.elrodor.bolero.util.isLargeFontScale

class PortfolioBalanceItem(
    private val homeViewModel: HomeViewModel,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            // Loading and Success share one branch, so the component's summary is the data only
            // when asSuccess() gives a non-null result. Otherwise the safe call passes null. Under
            // a large font scale the component is laid out vertically.
            when (val summaryState = homeViewModel.summaryState) {
                is NetworkDataState.Loading,
                is NetworkDataState.Success,
                -> {
                    Spacer(modifier = Modifier.height(24.dp))
                    PortfolioBalanceComponent(
                        modifier = Modifier,
                        summary = summaryState.asSuccess()?.data,
                        orientation = if (isLargeFontScale()) Orientation.VERTICAL else Orientation.HORIZONTAL,
                    )
                }

                is NetworkDataState.Error -> Unit
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
