/*
 * Opens one of three bottom sheets for the account's dividend and meeting settings, chosen by the
 * index the instance was built with. Select fields pass an instance as their click callback.
 * Indexes 0 and 1 read their options from the view model's cash account response. Any other index
 * lists every CorporateActionMeetingChoice entry. Each sheet reports its own analytics screen.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import androidx.compose.runtime.currentComposer
import app.ui.sheets.ComposableSheetContent
import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.screen.main.settings.account.state.AccountUiState

class AccountDialogOpener(
    private val viewModel: AccountViewModel,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        // This is null when the view model's state is not a success, and the sheets receive it as
        // it is.
        val screenState = asSuccess<AccountUiState>(viewModel.uiState.value)?.data
        when (index) {
            0 -> {
                // Returns without opening a sheet if the response, the currency field or its
                // options are missing. Options without a registration id are dropped, so an empty
                // list can still open a sheet.
                val possibleValues =
                    (viewModel.cashAccountResponse ?: return).dividendCurrency?.possibleValues
                        ?.mapNotNull { it.registrationId }
                        ?: return

                viewModel.controls.dialogController.showSheet(
                    onAnalyticsScreen = AnalyticsScreen.TrackSettingsCurrencyDividendScreen(),
                ) {
                    SelectionSheetContent(
                        viewModel = viewModel,
                        choices = possibleValues,
                        state = screenState,
                        index = 1,
                    ).invoke(this, it)
                }
            }

            1 -> {
                // Follows the same early-return and filtering rules as the currency branch, but
                // reads the dividend-choice field.
                val possibleValues =
                    (viewModel.cashAccountResponse ?: return).dividendChoice?.possibleValues
                        ?.mapNotNull { it.registrationId }
                        ?: return

                viewModel.controls.dialogController.showSheet(
                    onAnalyticsScreen = AnalyticsScreen.TrackSettingsChoiceDividendScreen(),
                ) {
                    SelectionSheetContent(
                        viewModel = viewModel,
                        choices = possibleValues,
                        state = screenState,
                        index = 0,
                    ).invoke(this, it)
                }
            }

            else -> {
                // These are fixed enum entries, so this branch never returns early.
                val possibleValues = CorporateActionMeetingChoice.entries

                viewModel.controls.dialogController.showSheet(
                    onAnalyticsScreen = AnalyticsScreen.TrackSettingsGeneralMeetingScreen(),
                ) {
                    ComposableSheetContent(5, possibleValues, viewModel, screenState, false)
                        .invoke(this, it, currentComposer, 0)
                }
            }
        }
    }
}
