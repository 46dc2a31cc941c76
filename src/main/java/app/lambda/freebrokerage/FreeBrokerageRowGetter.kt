/*
 * Returns one field of a free-brokerage row chosen by state: 0 gives remainingAmount, and any
 * other value gives currency.
 */
package app.lambda.freebrokerage

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse

class FreeBrokerageRowGetter(val row: CashAccountFreeBrokerageResponse.Row, val state: Int) :
    () -> Any? {
    override fun invoke() = when (state) {
        0 -> row.remainingAmount
        else -> row.currency
    }
}
