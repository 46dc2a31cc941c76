/*
 * One bar-chart entry: an optional payload, an x position and a list of y values.
 */
package com.elrodor.bolero.ui.component.common.charts.bar.data

data class BoleroBarChartEntry<T>(
    val data: T?,
    val x: Float,
    val y: List<Value>,
) {
    data class Value(
        val value: Float,
        val currency: String? = null,
        val striped: Boolean = false,
    )
}
