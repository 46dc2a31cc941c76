@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.chart

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

// BoleroChartColors and BoleroChartSizing hold their colours and text sizes in the packed Long
// form of Color and TextUnit; the chart drawers read them as the values they stand for.
internal fun Long.asColor(): Color = Color(toULong())

internal fun Long.asTextUnit(): TextUnit = TextUnit(this)
