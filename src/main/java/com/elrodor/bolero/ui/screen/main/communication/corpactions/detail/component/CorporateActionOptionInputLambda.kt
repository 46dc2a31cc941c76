/*
 * Holds an option with its editable, required and enabled flags and its input label, and on
 * composition passes them unchanged, in that order, to CorporateActionDetailOptionsInfo.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse

class CorporateActionOptionInputLambda(
    val option: CorporateActionDetailResponse.Data.Option,
    val isEditable: Boolean,
    val isRequired: Boolean,
    val isEnabled: Boolean,
    val inputLabel: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CorporateActionDetailOptionsInfo(option, isEditable, isRequired, isEnabled, inputLabel)
    }
}
