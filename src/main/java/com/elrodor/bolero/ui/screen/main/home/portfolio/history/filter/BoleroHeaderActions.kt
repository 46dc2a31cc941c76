/*
 * Shows a text reset action in a header row, but only while the filter builder reports its form as
 * ready. A click builds an ActionDispatcher from the view model and runs it.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import app.tabs.ActionDispatcher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors

class BoleroHeaderActions(private val viewModel: PortfolioHistoryFilterViewModel) {
    @Composable
    operator fun RowScope.invoke() {
        // The check runs each time the row is composed, so the action is left out entirely, not
        // disabled, while the form is not ready.
        if (viewModel.filterBuilder.isFormReady.value) {
            BoleroAction(
                type = BoleroActionType.Text(stringResource(id = R.string.generic_reset)),
                color = BoleroHeaderColors.themeColors().iconTint,
                onClick = { ActionDispatcher(21, viewModel)() },
            )
        }
    }
}
