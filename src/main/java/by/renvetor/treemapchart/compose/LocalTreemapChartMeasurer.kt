/*
 * Supplies a composition-local treemap measurer that defaults to a new SquarifiedMeasurer when no
 * provider sets one.
 */
package by.renvetor.treemapchart.compose

import androidx.compose.runtime.compositionLocalOf
import by.renvetor.treemapchart.core.measure.squarified.SquarifiedMeasurer

val LocalTreemapChartMeasurer = compositionLocalOf { SquarifiedMeasurer() }
