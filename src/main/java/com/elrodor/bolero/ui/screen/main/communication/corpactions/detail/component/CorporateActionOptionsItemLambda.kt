/*
 * Captures everything one option entry of the corporate action detail list needs: screen controls,
 * view model, index, response, option, the selected, active and editable flags, and the two change
 * callbacks. It can then be handed around as a composable lambda that renders
 * CorporateActionDetailOptionsItemComponent when composed.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel
import app.lambdas.UiCallbackAdapter

class CorporateActionOptionsItemLambda(
    val screenControls: ScreenControls,
    val viewModel: CorporateActionDetailViewModel,
    val optionIndex: Int,
    val response: CorporateActionDetailResponse,
    val option: CorporateActionDetailResponse.Data.Option,
    val isSelected: Boolean,
    val isActive: Boolean,
    val isEditable: Boolean,
    val onSelectionChanged: UiCallbackAdapter,
    val onInputsChanged: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are positional, so their order must match the component's parameter list.
        // Swapping isSelected, isActive or isEditable would still compile and silently mix up the
        // flags.
        CorporateActionDetailOptionsItemComponent(
            screenControls,
            viewModel,
            optionIndex,
            response,
            option,
            isSelected,
            isActive,
            isEditable,
            onSelectionChanged,
            onInputsChanged,
        )
    }
}
