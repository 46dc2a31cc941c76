/*
 * Writes an edited text field value into the view model's current filter builder, which covers
 * four ETF inputs and four turbo min and max inputs. Variants 0 to 3 reach the ETF builder.
 * Variants 4 to 6 and every other value, including negatives, reach the turbo builder, and the
 * fallback writes the second max input.
 */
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
    override fun invoke(value: TextFieldValue) {
        when (variant) {
            // If builder or the chosen sub-builder is null, the value is dropped without any
            // error.
            0 -> viewModel.builder?.etfBuilder?.firstInput = value
            1 -> viewModel.builder?.etfBuilder?.secondInput = value
            2 -> viewModel.builder?.etfBuilder?.thirdInput = value
            3 -> viewModel.builder?.etfBuilder?.fourthInput = value
            4 -> viewModel.builder?.turboBuilder?.firstMinInput?.value = value
            5 -> viewModel.builder?.turboBuilder?.firstMaxInput?.value = value
            6 -> viewModel.builder?.turboBuilder?.secondMinInput?.value = value
            else -> viewModel.builder?.turboBuilder?.secondMaxInput?.value = value
        }
    }
}
