package com.elrodor.bolero.ui.component.common.financialassetdisplay

/**
 * Default or alternative layout of a financial asset display.
 */
enum class FinancialAssetDisplayType {
    DEFAULT, ALTERNATIVE
}
