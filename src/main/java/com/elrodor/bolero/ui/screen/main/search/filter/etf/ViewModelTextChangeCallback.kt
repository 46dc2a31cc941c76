package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel

/**
 * Forwards a changed text field value to the input selected by [variant].
 */
internal class ViewModelTextChangeCallback(
    val viewModel: SearchFilterViewModel,
    val variant: Int
) : (TextFieldValue) -> Unit {
    /**
     * Variants 0 to 3 write to the ETF controller's current builder; 4 and up write to the
     * secondary controller's active builder. Any value above 6, or a negative one, updates the
     * fourth secondary input.
     */
    override fun invoke(value: TextFieldValue) {
        when (variant) {
            0 -> viewModel.etfController.filterState.currentBuilder().setFirstInput(value)
            1 -> viewModel.etfController.filterState.currentBuilder().setSecondInput(value)
            2 -> viewModel.etfController.filterState.currentBuilder().setThirdInput(value)
            3 -> viewModel.etfController.filterState.currentBuilder().setFourthInput(value)
            4 -> viewModel.secondaryController.inputState.activeBuilder().updateFirstInput(value)
            5 -> viewModel.secondaryController.inputState.activeBuilder().updateSecondInput(value)
            6 -> viewModel.secondaryController.inputState.activeBuilder().updateThirdInput(value)
            else -> viewModel.secondaryController.inputState.activeBuilder().updateFourthInput(value)
        }
    }
}
