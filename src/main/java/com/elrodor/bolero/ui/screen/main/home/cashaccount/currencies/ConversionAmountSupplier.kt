/*
 * Three function objects that read a shared ConversionBuilder afresh on every call and cache
 * nothing. One zips the current currency and conversion network states into a single state. The
 * other two parse the text of the from and to amount fields into a nullable Double through
 * AmountFormatter.parseAmount.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.data.util.format.AmountFormatter

class ConversionAmountSupplier(
    private val builder: ConversionBuilder
) : () -> NetworkDataState<*> {
    override fun invoke(): NetworkDataState<*> {
        return builder.currencyState.value.zip(other = builder.conversionState.value)
    }
}

class ConversionFromSupplier(
    private val builder: ConversionBuilder
) : () -> Double? {
    override fun invoke(): Double? {
        return AmountFormatter.parseAmount(
            builder.fromValue.annotatedString.text
        )
    }
}

class ConversionToSupplier(
    private val builder: ConversionBuilder
) : () -> Double? {
    override fun invoke(): Double? {
        // Unlike fromValue, toValue is a holder, and its current value carries the annotated text.
        return AmountFormatter.parseAmount(builder.toValue.value.annotatedString.text)
    }
}
