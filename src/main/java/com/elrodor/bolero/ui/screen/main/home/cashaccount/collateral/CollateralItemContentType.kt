/*
 * Adapts a per-item content-type function to the lazy list's index form: it converts the index to
 * Int and passes the matching Row to contentType.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCollateralResponse

class CollateralItemContentType(
    val items: List<CashAccountCollateralResponse.Row>,
    val contentType: (Any?) -> Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return contentType(items[(p1 as Number).toInt()])
    }
}
