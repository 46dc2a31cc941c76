/*
 * Builds the body of a selection sheet as a radio group. Index 0 makes the dividend choice sheet
 * and any other index makes the dividend currency sheet. Each branch wires a label provider and a
 * selection callback with the same fixed index, so both cast the choices to the type that branch
 * expects. The preselected entry comes from the optional UI state.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.settings.account.state.AccountUiState
import com.elrodor.bolero.ui.screen.shared.selection.dialog.radioGroupSheet

/**
 * choices is untyped, so the caller must pass DividendChoice values for index 0 and
 * DividendCurrency values otherwise, or the label provider and callback casts fail.
 */
class SelectionSheetContent(
    private val viewModel: AccountViewModel,
    private val choices: List<Any>,
    private val state: AccountUiState?,
    private val index: Int
) : @Composable (ColumnScope, BoleroComposeSheet) -> Unit {
    @Composable
    override fun invoke(
        columnScope: ColumnScope,
        dialog: BoleroComposeSheet
    ) {
        when (index) {
            0 -> {
                // The title is read through the view model's resources rather than stringResource,
                // with search turned off.
                radioGroupSheet(
                    composeSheet = dialog,
                    title = viewModel.controls.resources.getString(R.string.account_infobox_dividend_title),
                    showSearch = false,
                    choices = choices,
                    selected = state?.dividendChoice,
                    provideContentLabel = SelectionLabelProvider(
                        viewModel = viewModel,
                        index = 0
                    ),
                    callback = DividendSelectionCallback(
                        viewModel = viewModel,
                        dialog = dialog,
                        index = 0
                    )
                )
            }

            else -> {
                // Any non-zero index lands here and is pinned to index 1 for both helpers, so this
                // class never builds a provider with the meeting-choice branch.
                radioGroupSheet(
                    composeSheet = dialog,
                    title = viewModel.controls.resources.getString(R.string.account_infobox_dividend_currency_title),
                    showSearch = false,
                    choices = choices,
                    selected = state?.dividendCurrency,
                    provideContentLabel = SelectionLabelProvider(
                        viewModel = viewModel,
                        index = 1
                    ),
                    callback = DividendSelectionCallback(
                        viewModel = viewModel,
                        dialog = dialog,
                        index = 1
                    )
                )
            }
        }
    }
}
