/*
 * Holds the editable state of an IPO order form built from an OrderFormResponse. The selected type
 * and its default validity are picked once, at construction. Step, validity description, quantity
 * and price are Compose state that the UI reads and writes.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.ipo.IpoOrderFormStep
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormType
import com.elrodor.bolero.data.model.responses.orders.form.OrderValidity

class IpoOrderFormBuilder(
    val form: OrderFormResponse
) {
    val formType: OrderFormType? = form.findSelectedType()
    val validity: OrderValidity? = formType?.findDefaultValidity()

    var step by mutableStateOf(IpoOrderFormStep.FIRST)
    /**
     * The starting value is null when there is no selected type, no default validity, or no
     * currency settlement.
     */
    var validityDescription by mutableStateOf(validity?.currencySettlement?.defaultValue)

    var quantity by mutableStateOf(TextFieldValue())
    var price by mutableStateOf(TextFieldValue())

    val validityOptions = form.currenciesSettlement

    /**
     * canSubmit recomputes only when quantity changes and is true as soon as the quantity text is
     * not empty.
     */
    val canSubmit by derivedStateOf {
        quantity.text.isNotEmpty()
    }
}
