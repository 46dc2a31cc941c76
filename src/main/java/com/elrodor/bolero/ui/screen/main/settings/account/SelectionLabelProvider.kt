/*
 * Turns one sheet choice into its display label, casting by index: 0 is a dividend choice, 1 a
 * dividend currency, and any other index a meeting choice. Each label comes from toLabel with the
 * view model's controls resources. A null value yields an empty string.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice
import com.elrodor.bolero.data.model.local.settings.DividendChoice
import com.elrodor.bolero.data.model.local.settings.DividendCurrency

class SelectionLabelProvider(
    private val viewModel: AccountViewModel,
    private val index: Int
) : @Composable (Any?) -> String {

    @Composable
    override fun invoke(value: Any?): String {
        return when (index) {
            0 -> {
                // The cast only happens for non-null values; null falls through to the elvis and
                // gives "".
                value?.let {
                    (it as DividendChoice).toLabel(viewModel.controls.resources)
                } ?: ""
            }

            1 -> {
                value?.let {
                    (it as DividendCurrency).toLabel(
                        resources = viewModel.controls.resources
                    )
                } ?: ""
            }

            else -> {
                // Catch-all branch, so any index other than 0 or 1 treats the value as a
                // CorporateActionMeetingChoice and throws on any other type.
                value?.let {
                    (it as CorporateActionMeetingChoice).toLabel(
                        resources = viewModel.controls.resources
                    )
                } ?: ""
            }
        }
    }
}
