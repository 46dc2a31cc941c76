package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

// Default lazy list content type: every item maps to null
object CollateralItemDefaultKey : (Any?) -> Any? {
    /**
     * Returning null for every index gives all rows one shared content type.
     */
    override fun invoke(index: Any?): Any? = null
}
