package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles

import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter

/**
 * The amount labels of a chart axis in short form: 12 500 becomes "12,50k", 2 000 000 "2,00" plus
 * the millions abbreviation; smaller amounts keep the price format.
 */
internal class DefaultAmountLabelFormat(
    private val resources: BoleroResources,
) : (Float) -> String {
    override fun invoke(value: Float): String = AmountFormatter.formatShortAmount(resources, value)
}
