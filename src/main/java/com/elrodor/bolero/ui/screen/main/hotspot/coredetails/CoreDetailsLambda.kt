/*
 * Bundles many small single-argument functions into one (Any?) -> Any? type, where the integer
 * given at construction picks which body runs. Every body first casts its argument to the type
 * that variant expects, so a caller must pair each variant with a matching argument or get a
 * ClassCastException. The results fall into a few kinds: Unit after setting accessibility
 * semantics, string keys for list items, at most the first five list elements, a display label, a
 * grid item added to a scope, or a grid span.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex
import com.elrodor.bolero.data.model.local.hotspot.options.OptionCrossData
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDividendEarningsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.screen.main.ideacenter.IdeaOverviewHeader

// Shared single-argument lambda bodies, selected by [variant]
class CoreDetailsLambda(val variant: Int) : (Any?) -> Any? {

    /**
     * Any variant not matched below, including negative ones, falls to the final else branch.
     */
    override fun invoke(value: Any?): Any? =
        when (variant) {
            // Variants 0, 10, 17 and 18 only check that the argument is a
            // SemanticsPropertyReceiver and set nothing.
            0 -> {
                value as SemanticsPropertyReceiver
                Unit
            }

            1 -> {
                // For example, a row with id 42 gives the key "hotspot-history-42".
                val row = value as HotspotHistoryResponse.Row
                "hotspot-history-${row.id}"
            }

            // Variants 2 to 6, 19 and 20 set traversalIndex to 0, 1, 12, 19, 20, 4 and 5 in that
            // order. Compose visits nodes with a lower index earlier among their siblings.
            2 -> {
                (value as SemanticsPropertyReceiver).traversalIndex = 0f
                Unit
            }

            3 -> {
                (value as SemanticsPropertyReceiver).traversalIndex = 1f
                Unit
            }

            4 -> {
                (value as SemanticsPropertyReceiver).traversalIndex = 12f
                Unit
            }

            5 -> {
                (value as SemanticsPropertyReceiver).traversalIndex = 19f
                Unit
            }

            6 -> {
                (value as SemanticsPropertyReceiver).traversalIndex = 20f
                Unit
            }

            // Variants 7, 9, 11, 13, 14 and 15 mark the node as a heading for accessibility
            // navigation.
            7 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }

            8 -> {
                // The chart entry's payload must be a dividend-earnings row, and the label is the
                // string form of that row's period.
                val entry = value as BoleroBarChartEntry<*>
                (entry.data as HotspotDividendEarningsResponse.Row).period.toString()
            }

            9 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }

            10 -> {
                value as SemanticsPropertyReceiver
                Unit
            }

            11 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }

            // take(5) returns a new list holding at most the first five elements, so a shorter
            // list comes back whole and an empty list stays empty. Variant 21 does the same.
            12 -> (value as List<*>).take(5)

            13 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }

            14 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }

            15 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }

            16 -> {
                // Any label mentioning YTD is shown as plain "YTD"
                val label = value as String
                // The check is case-sensitive, so "YTD return" becomes "YTD" while "ytd" and "1Y"
                // pass through unchanged.
                when (label.contains("YTD")) {
                    true -> "YTD"
                    false -> label
                }
            }

            17 -> {
                value as SemanticsPropertyReceiver
                Unit
            }

            18 -> {
                value as SemanticsPropertyReceiver
                Unit
            }

            19 -> {
                (value as SemanticsPropertyReceiver).traversalIndex = 4f
                Unit
            }

            20 -> {
                (value as SemanticsPropertyReceiver).traversalIndex = 5f
                Unit
            }

            21 -> (value as List<*>).take(5)

            22 -> {
                // For example, an article with id 7 gives the key "article-7".
                val row = value as NewsArticlesResponse.Row
                "article-${row.id}"
            }

            // A null source, or a source with a null name, yields an empty string rather than
            // null.
            23 -> (value as NewsSource?)?.name ?: ""

            24 -> {
                // A null entry or side is printed as "null" by the string template. An entry with
                // no call and a put of id 5 gives "option-null-5", and a null entry gives
                // "option-null-null".
                val entry = value as OptionCrossData.Entry?
                "option-${entry?.call?.id}-${entry?.put?.id}"
            }

            // This builds the same key format as variant 24.
            25 -> {
                val entry = value as OptionCrossData.Entry?
                "option-${entry?.call?.id}-${entry?.put?.id}"
            }

            26 -> {
                val scope = value as LazyGridScope
                // Adds one grid item whose content is IdeaOverviewHeader, then returns Unit.
                scope.item(content = { IdeaOverviewHeader() })
                Unit
            }

            27 -> {
                value as LazyGridItemSpanScope
                // The item spans two cells of its grid line.
                GridItemSpan(2)
            }

            // The idea's id is returned as is, with no prefix added.
            28 -> (value as IdeasResponse.Idea).id

            else -> {
                // The else branch expects a security row and builds keys like "idea-detail-3" for
                // id 3.
                val row = value as IdeaSecuritiesResponse.SecurityRow
                "idea-detail-${row.id}"
            }
        }
}
