/*
 * Packs many small one-argument callbacks into a single class, with the integer kind fixed at
 * construction choosing which body runs. Most kinds cast the argument to a semantics receiver and
 * set a traversal index, a traversal group or a heading flag, returning Unit. Others build string
 * keys from list rows, read a name or add a list item. A cast to the wrong type throws
 * ClassCastException, and any kind outside 0 to 28 returns true without touching the argument. The
 * helper below builds offline support content for one tag.
 */
package com.elrodor.bolero.ui.screen.main.search.results

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.model.responses.alerts.AlertNotificationsResponse
import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartType
import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.settings.AboutLibsScreenLambda

/**
 * Single-argument lambda whose body is chosen by [kind].
 */
class SearchResultsSwitchLambda(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Accessibility traversal visits lower indices first within a group, so kinds 0, 1 and
            // 7 place a node after siblings at index 0, such as the one kind 2 sets, and before
            // those at 2 from kind 8.
            0 -> {
                (value as SemanticsPropertyReceiver).traversalIndex = 1.0f
                Unit
            }
            1 -> {
                (value as SemanticsPropertyReceiver).traversalIndex = 1.0f
                Unit
            }
            2 -> {
                (value as SemanticsPropertyReceiver).traversalIndex = 0.0f
                Unit
            }
            3 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            // Adds one lazy-list item keyed custom-header, whose content is the shared
            // AboutLibsScreenLambda instance cast to item content.
            4 -> {
                (value as LazyListScope).item(
                    key = "custom-header",
                    content = AboutLibsScreenLambda.INSTANCE as @Composable LazyItemScope.() -> Unit
                )
                Unit
            }
            5 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            6 -> {
                (value as SemanticsPropertyReceiver).isTraversalGroup = true
                Unit
            }
            7 -> {
                (value as SemanticsPropertyReceiver).traversalIndex = 1.0f
                Unit
            }
            8 -> {
                (value as SemanticsPropertyReceiver).traversalIndex = 2.0f
                Unit
            }
            9 -> {
                // Kinds 9, 23 and 27 only check the argument's type; a mismatch throws, otherwise
                // the result is Unit.
                value as TextFieldValue
                Unit
            }
            10 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            11 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            // Kinds 12 and 13 return the insight's name rather than Unit.
            12 -> (value as HotspotInsight).name
            13 -> (value as PortfolioInsight).name
            14 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            15 -> {
                (value as SemanticsPropertyReceiver).isTraversalGroup = true
                Unit
            }
            // Returns the support map built by userIdSupportInfo from the given resources.
            16 -> userIdSupportInfo(value as BoleroResources)
            // Kinds 17 to 22 and 24 build list keys from a prefix and the row id, so a LexiconRow
            // with rowId 7 gives lexicon-7. Kind 18 uses the FAQ title instead, so two FAQs with
            // equal titles yield equal keys.
            17 -> "lexicon-${(value as SupportInfoResponse.LexiconRow).rowId}"
            18 -> "faqs-${(value as SupportInfoResponse.FaqRow).title}"
            19 -> "alert-inbox-${(value as AlertNotificationsResponse.Row).rowId}"
            20 -> "alert-${(value as AlertsResponse.Alert).rowId}"
            21 -> "watchlist-overview-${(value as WatchlistRow).rowId}"
            22 -> "watchlist-detail-${(value as WatchlistItemsResponse.Row).rowId}"
            23 -> {
                value as WatchlistRow
                Unit
            }
            24 -> "watchlist-${(value as WatchlistRow).rowId}"
            25 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            26 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            27 -> {
                value as Boolean
                Unit
            }
            28 -> {
                (value as SemanticsPropertyReceiver).heading()
                Unit
            }
            else -> true
        }
    }
}

/**
 * Offline support content explaining why the user id is needed.
 */
public fun userIdSupportInfo(resources: BoleroResources): Map<SupportTag, SupportInfoResponse> {
    // Builds a map with the single AUTH_USER_ID entry: one FAQ row titled by the header string,
    // holding two text parts with the ids user-id and user-id-questions, whose bodies come from
    // the two explanation strings. The strings are read from resources on each call.
    return mapOf(
        SupportTag.AUTH_USER_ID to SupportInfoResponse(
            listOf(
                SupportInfoResponse.FaqRow(
                    resources.getString(R.string.why_do_you_need_my_id_header),
                    listOf(
                        PagePartResponse(
                            PagePartType.TEXT.value,
                            PagePartResponse.Attributes(
                                "user-id",
                                resources.getString(R.string.why_do_you_need_my_id_id)
                            )
                        ),
                        PagePartResponse(
                            PagePartType.TEXT.value,
                            PagePartResponse.Attributes(
                                "user-id-questions",
                                resources.getString(R.string.why_do_you_need_my_id_questions)
                            )
                        )
                    )
                )
            )
        )
    )
}
