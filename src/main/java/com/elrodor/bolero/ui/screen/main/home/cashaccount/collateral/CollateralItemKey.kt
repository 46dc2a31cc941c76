/*
 * Turns a lazy list index into an item key: it casts the index to Number, takes its Int value and
 * passes that Row to key.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCollateralResponse
import com.elrodor.bolero.ui.screen.main.ScreenLambda

class CollateralItemKey(
    val key: ScreenLambda,
    val items: List<CashAccountCollateralResponse.Row>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return key(items[(p1 as Number).toInt()])
    }
}
