/*
 * Wraps an optional zero-argument callback and, depending on kind, runs it once and turns its
 * result into what that kind must return: true, Unit, the chart entry itself, whether a result
 * came back, or a Float read from a chart entry's data. The kind table above lists the return type
 * for each code.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry

class CorporateActionCallbackLambda
/**
 * @param kind :
 * 0 -> () -> Boolean
 * 1 -> () -> Unit
 * 2 -> () -> Unit
 * 3 -> () -> Unit
 * 4 -> () -> Unit
 * 5 -> () -> BoleroLineChartEntry?
 * 6 -> () -> BoleroLineChartEntry?
 * 7 -> () -> BoleroLineChartEntry?
 * 8 -> () -> BoleroLineChartEntry?
 * 9 -> () -> BoleroLineChartEntry?
 * 10 -> () -> Float
 * 11 -> () -> Boolean
 * 12 -> () -> Unit
 * 13 -> () -> Unit
 * 14 -> () -> Unit
 * 15 -> () -> Unit
 * 16 -> () -> Unit
 * 17 -> () -> Unit
 * 18 -> () -> Unit
 * 19 -> () -> Boolean
 * 20 -> () -> Unit
 * 21 -> () -> Boolean
 * 22 -> () -> BoleroLineChartEntry?
 * 23 -> () -> Float
 * 24 -> () -> Boolean
 * 25 -> () -> Unit
 * 26 -> () -> Unit
 * 27 -> () -> Unit
 * 28 -> () -> Boolean
 */(
    val callback: (() -> Any?)?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val callback = callback
        // Every kind except 12 and 21 calls callback!!, so a null callback throws
        // NullPointerException there. Kinds 12 and 21 skip the call when callback is null, and 21
        // still returns true.
        return when (kind) {
            0 -> { callback!!(); true }
            1 -> { callback!!(); Unit }
            2 -> { callback!!(); Unit }
            3 -> { callback!!(); Unit }
            4 -> { callback!!(); Unit }
            // The cast passes null through, but a non-null result that is not a
            // BoleroLineChartEntry throws ClassCastException. Kind 10 reads price from data cast
            // as HotspotChartResponse.Value. A null entry or null data yields 0f, so a callback
            // returning null gives 0f.
            5 -> callback!!() as BoleroLineChartEntry<*>?
            6 -> callback!!() as BoleroLineChartEntry<*>?
            7 -> callback!!() as BoleroLineChartEntry<*>?
            8 -> callback!!() as BoleroLineChartEntry<*>?
            9 -> callback!!() as BoleroLineChartEntry<*>?
            10 -> ((callback!!() as BoleroLineChartEntry<*>?)?.data as HotspotChartResponse.Value?)?.price ?: 0f
            // Kinds 11 and 24 report only whether the callback produced a non-null result and
            // discard the value.
            11 -> callback!!() != null
            12 -> { callback?.invoke(); Unit }
            13 -> { callback!!(); Unit }
            14 -> { callback!!(); Unit }
            15 -> { callback!!(); Unit }
            16 -> { callback!!(); Unit }
            17 -> { callback!!(); Unit }
            18 -> { callback!!(); Unit }
            19 -> { callback!!(); true }
            20 -> { callback!!(); Unit }
            21 -> { callback?.invoke(); true }
            // Kind 23 works like kind 10 but reads sum from PortfolioEvolutionResponse.Value. Data
            // of any other non-null type throws ClassCastException.
            22 -> callback!!() as BoleroLineChartEntry<*>?
            23 -> ((callback!!() as BoleroLineChartEntry<*>?)?.data as PortfolioEvolutionResponse.Value?)?.sum ?: 0f
            24 -> callback!!() != null
            25 -> { callback!!(); Unit }
            26 -> { callback!!(); Unit }
            27 -> { callback!!(); Unit }
            // An unknown kind behaves like kinds 0, 19 and 28: it runs the callback and returns
            // true.
            28 -> { callback!!(); true }
            else -> { callback!!(); true }
        }
    }
}
