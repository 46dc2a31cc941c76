/*
 * Yields the total amount's value for selector 0 and the default client currency for any other
 * selector.
 */
package homeui

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse

class CashAccountBalanceGetter(val balances: CashAccountBalancesResponse,val selector: Int):()-> Any? {
    override fun invoke(): Any? {
        return when(selector){
            0-> balances.totalAmount.value
            else-> balances.defaultClientCurrency
        }
    }
}
