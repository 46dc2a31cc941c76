/*
 * Writes a changed input value into one field of the order form builder, with the field fixed by
 * the mode given at construction. Modes 0 to 3 take a TextFieldValue for limit price, stop price,
 * quantity and price and first run onInputChanged with the old and new values. Every other mode
 * takes a Calendar, stores its epoch milliseconds in amount and requests a new estimate.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import java.util.Calendar

internal class OrderFormFieldChangeHandler(
    private val form: OrderFormBuilder,
    private val viewModel: OrderViewModel,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException on null or any other type, so a text mode
                // must only be wired to a text field.
                val newValue = value as TextFieldValue
                // The previous value is read before assignment; swapping this call with the next
                // line would give onInputChanged the new value twice.
                onInputChanged(form, viewModel, form.limitPrice.value, newValue)
                form.limitPrice.value = newValue
            }

            1 -> {
                val newValue = value as TextFieldValue
                onInputChanged(form, viewModel, form.stopPrice.value, newValue)
                form.stopPrice.value = newValue
            }

            2 -> {
                val newValue = value as TextFieldValue
                onInputChanged(form, viewModel, form.quantity.value, newValue)
                form.quantity.value = newValue
            }

            3 -> {
                val newValue = value as TextFieldValue
                onInputChanged(form, viewModel, form.price.value, newValue)
                form.price.value = newValue
            }

            else -> {
                // The Calendar path skips onInputChanged and asks the view model for a fresh
                // estimate itself, passing null.
                val calendar = value as Calendar
                form.amount.value = calendar.timeInMillis
                viewModel.fetchEstimation(null)
            }
        }
    }
}
