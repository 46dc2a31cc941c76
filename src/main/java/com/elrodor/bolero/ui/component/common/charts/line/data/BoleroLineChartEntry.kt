/*
 * A chart point that pairs its x and y coordinates with a data value of any type T.
 */
package com.elrodor.bolero.ui.component.common.charts.line.data

data class BoleroLineChartEntry<T>(
    val data: T,
    val x: Float,
    val y: Float,
)
