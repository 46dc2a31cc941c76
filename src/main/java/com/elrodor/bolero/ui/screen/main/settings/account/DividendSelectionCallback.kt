/*
 * Handles a selection made in a radio-group sheet, either for the dividend choice (index 0) or for
 * the dividend currency (any other index). It casts the picked value, stores it on the view model,
 * and builds a SettingsCashAccountResponse carrying only that one field, copied from the cached
 * response with its value replaced. The save runs through saveChanges in viewModelScope, and the
 * sheet is then dismissed. SelectionSheetContent creates it with index 0 or 1, matching the sheet
 * it builds.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.settings.DividendChoice
import com.elrodor.bolero.data.model.local.settings.DividendCurrency
import com.elrodor.bolero.data.model.responses.settings.SettingsCashAccountResponse
import com.elrodor.bolero.data.model.responses.settings.SettingsDividendChoice
import com.elrodor.bolero.data.model.responses.settings.SettingsDividendCurrency
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import kotlinx.coroutines.launch

/**
 * The index must match the type of the values the sheet passes back; a null or mismatched value
 * makes the as cast throw.
 */
class DividendSelectionCallback(
    private val viewModel: AccountViewModel,
    private val dialog: BoleroComposeSheet,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                (p1 as DividendChoice).let { value ->
                    viewModel.dividendChoice = value
                    // Without a cached response the new choice is still stored on the view model,
                    // but nothing is saved; the sheet is dismissed either way.
                    viewModel.cashAccountResponse?.let { response ->
                        val newResponse = SettingsCashAccountResponse(
                            dividendChoice = response.dividendChoice?.let { dividendChoice ->
                                SettingsDividendChoice(
                                    impacted = dividendChoice.impacted,
                                    possibleValues = dividendChoice.possibleValues,
                                    updateable = dividendChoice.updateable,
                                    value = viewModel.dividendChoice,
                                    oldValue = dividendChoice.oldValue
                                )
                            }
                        )
                        // launch returns at once, so the dismiss below runs before saveChanges has
                        // finished.
                        viewModel.viewModelScope.launch { viewModel.saveChanges(newResponse) }
                    }
                    dialog.dismiss()
                }
            }

            else -> {
                (p1 as DividendCurrency).let { value ->
                    viewModel.dividendCurrency = value
                    // Same path as index 0 but for the currency: without a cached response nothing
                    // is saved, and a null cached dividendCurrency is sent as null.
                    viewModel.cashAccountResponse?.let { response ->
                        val newResponse = SettingsCashAccountResponse(
                            dividendCurrency = response.dividendCurrency?.let { dividendCurrency ->
                                SettingsDividendCurrency(
                                    impacted = dividendCurrency.impacted,
                                    possibleValues = dividendCurrency.possibleValues,
                                    updateable = dividendCurrency.updateable,
                                    value = viewModel.dividendCurrency,
                                    oldValue = dividendCurrency.oldValue
                                )
                            }
                        )
                        // Also asynchronous, so the sheet closes without waiting for the save.
                        viewModel.viewModelScope.launch { viewModel.saveChanges(newResponse) }
                    }
                    dialog.dismiss()
                }
            }
        }
    }
}
