/*
 * Reads an order Amount: state 0 yields amount, and any other state yields currency.
 */
package app.lambda.orders

import com.elrodor.bolero.data.model.responses.orders.Amount

class AmountGetter(val amount: Amount, val state: Int) : () -> Any? {
    override fun invoke() = when (state) {
        0 -> amount.amount
        else -> amount.currency
    }
}
