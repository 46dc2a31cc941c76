/*
 * Packs many small UI callbacks into one Function1 class. Each instance holds two captured values
 * and an integer id, and invoke casts its argument and both captures to the types that id's branch
 * expects, then runs that branch. Some branches handle a selection by dismissing a sheet and
 * writing to state, a view model or navigation. Others fill a LazyListScope with header, loading,
 * error or item rows built from response data, one sets an accessibility description, and the last
 * joins labels into a list phrase. Callers must pair each id with captures of the right types and
 * order, or the casts throw ClassCastException when invoke runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.options.filter

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.hotspot.options.OptionStrike
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.data.model.responses.market.MarketIndexesResponse
import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.CoreDetailsLambda
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListItem
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListKey
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListType
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListTypeInstance
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailSecuritiesItem
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksLambda
import com.elrodor.bolero.ui.screen.main.ipo.IpoLoadingItem
import com.elrodor.bolero.ui.screen.main.ipo.IpoPlaceholderTextItem
import com.elrodor.bolero.ui.screen.main.ipo.IpoErrorItemContent
import com.elrodor.bolero.ui.screen.main.ipo.IpoItem
import com.elrodor.bolero.ui.screen.main.ipo.IpoItemType
import com.elrodor.bolero.ui.screen.main.ipo.IpoItemTypeInstance
import com.elrodor.bolero.ui.screen.main.ipo.IpoViewModel
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderFormBuilder
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.`ComposableSingletons$MarketsScreenKt`
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketIndexItem
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketIndexKey
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketIndexType
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketIndexTypeInstance
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketTopicItem
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketTopicKey
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketTopicType
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketTopicTypeInstance
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsFilterChipsContent
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.NetworkErrorItemContent
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsType
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.search.component.SwimLaneItem
import com.elrodor.bolero.ui.screen.main.search.component.SwimLaneKey
import com.elrodor.bolero.ui.screen.main.search.component.SwimLaneType
import com.elrodor.bolero.ui.screen.main.search.component.SwimLaneTypeInstance
import com.elrodor.bolero.ui.screen.main.search.filter.SearchChipItem
import com.elrodor.bolero.ui.screen.main.search.filter.SearchChipKey
import com.elrodor.bolero.ui.screen.main.search.filter.SearchChipType
import com.elrodor.bolero.ui.screen.main.search.filter.SearchChipTypeInstance
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterTypeHandler
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotTab
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.AlertsFilter
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel
import java.time.format.DateTimeFormatter
import kotlin.NoWhenBranchMatchedException
import kotlin.text.Regex

// Shared lambda; `id` selects which screen callback is run with the two captured values.
class MultiCaseLambda(
    val first: Any?,
    val id: Int,
    val second: Any?
) : Function1<Any?, Any?> {
    /**
     * Every branch returns Unit except the last, which returns the adjusted label string. Any id
     * outside 0 to 12 falls into that last branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.id) {
            0 -> {
                // A null strike is accepted and clears the selection.
                val strike = p1 as OptionStrike?
                val dialog = this.first as BoleroComposeSheet
                val strikeState = this.second as MutableState<OptionStrike?>
                // The sheet closes on every call, before the state write and even when the same
                // strike is picked again.
                dialog.dismiss()
                // This is an identity check. Re-picking the same instance skips the write, but an
                // equal yet distinct object is still written.
                if (strike !== strikeState.value) {
                    strikeState.value = strike
                }
                Unit
            }

            1 -> {
                // One header item keyed "detail-header" comes first, then one row per security.
                val scope = p1 as LazyListScope
                val data = this.first as IdeaSecuritiesResponse
                val controls = this.second as ScreenControls
                scope.item(
                    key = "detail-header",
                    content = { with(IdeaDetailSecuritiesItem(data, controls)) { invoke() } }
                )
                // Keeps the first entry for each id, so ids [7, 7, 9] give two rows. The key, type
                // and content lambdas below all index this same deduplicated list, so they must
                // receive the same instance.
                val securities = data.securities.value.distinctBy { it.id }
                (scope as LazyListIntervalContent).items(
                    securities.size,
                    IdeaDetailListKey(CoreDetailsLambda(29), securities),
                    IdeaDetailListType(securities, IdeaDetailListTypeInstance.INSTANCE),
                    ComposableLambdaImpl(-632812321, true, IdeaDetailListItem(securities, controls))
                )
                Unit
            }

            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val ipo = this.first as IpoOverviewResponse.Row
                val resources = this.second as BoleroResources
                // A missing name or subtitle becomes an empty string, so the separators stay in
                // place. For example, name "A" with no subtitle and no date gives "A, , ".
                val name = ipo.name ?: ""
                val subtitle = ipo.subtitle ?: ""
                var date: String? = null
                val timestamp = ipo.date
                // The date part is added only when the row has a timestamp. It is converted by
                // DateFormatter, printed with the full month name, and placed into the resource
                // string whose id is passed.
                if (timestamp != null) {
                    // ofPattern without a locale uses the default one, so the month name follows
                    // the device language.
                    val formatted = DateTimeFormatter.ofPattern("dd MMMM yyyy")
                        .format(DateFormatter.toDateTime(timestamp))
                    date = resources.getString(2131821730, formatted)
                }
                receiver.contentDescription = name + ", " + subtitle + ", " + (date ?: "")
                Unit
            }

            3 -> {
                val scope = p1 as LazyListScope
                val viewModel = this.first as IpoViewModel
                val controls = this.second as ScreenControls
                // ipoState is read once, and exactly one matching shape is emitted: a lone loading
                // item, a lone error item, or a header followed by the IPO rows.
                when (val state = viewModel.ipoState.value) {
                    is NetworkDataState.Loading -> {
                        scope.item(content = ComposableLambdaImpl(-1182502847, false, IpoLoadingItem))
                    }

                    is NetworkDataState.Error -> {
                        scope.item(content = ComposableLambdaImpl(1981062584, true, IpoErrorItemContent(state)))
                    }

                    is NetworkDataState.Success<*> -> {
                        scope.item(key = "header", content = ComposableLambdaImpl(980006713, false, IpoPlaceholderTextItem))
                        // These rows get a null key, so Compose identifies them by position rather
                        // than by a stable id, unlike the other lists built here.
                        val ipos = state.data as List<*>
                        (scope as LazyListIntervalContent).items(
                            ipos.size,
                            null,
                            IpoItemType(ipos, IpoItemTypeInstance.INSTANCE),
                            ComposableLambdaImpl(-632812321, true, IpoItem(controls, ipos))
                        )
                    }
                }
                Unit
            }

            4 -> {
                val value = p1 as String
                val dialog = this.first as BoleroComposeSheet
                val form = this.second as IpoOrderFormBuilder
                // The chosen option is stored as given after the sheet closes, with no check
                // against the available options.
                dialog.dismiss()
                form.selectedOption.value = value
                Unit
            }

            5 -> {
                val scope = p1 as LazyListScope
                val viewModel = this.first as MarketsViewModel
                val controls = this.second as ScreenControls
                // The filter chips item is emitted before the state check, so it appears in the
                // loading, error and success cases alike.
                scope.item(
                    key = "filters",
                    content = ComposableLambdaImpl(-1306589119, true, MarketsFilterChipsContent(viewModel))
                )
                // The first filter shows indexes, the other two share the performance topics state.
                val state = when (viewModel.filter.ordinal) {
                    0 -> viewModel.states.indexes.value
                    1, 2 -> viewModel.states.topics.value
                    else -> throw NoWhenBranchMatchedException()
                }
                // Loading and error each add one keyed item in place of the data rows. Only
                // success adds rows.
                when (state) {
                    is NetworkDataState.Loading -> {
                        scope.item(key = "loader", content = `ComposableSingletons$MarketsScreenKt`.loadingContent)
                    }

                    is NetworkDataState.Error<*> -> {
                        scope.item(
                            key = "error",
                            content = ComposableLambdaImpl(2095008098, true, NetworkErrorItemContent(state))
                        )
                    }

                    is NetworkDataState.Success<*> -> {
                        val filter = viewModel.filter
                        // Ordinal 0 expects MarketIndexesResponse data, while ordinals 1 and 2
                        // expect MarketPerformanceTopicsResponse data.
                        when (filter.ordinal) {
                            0 -> {
                                // This is a safe cast. If the data has another type, no rows are
                                // added and nothing throws.
                                val response = state.data as? MarketIndexesResponse
                                if (response != null) {
                                    // Entries are deduplicated by id, keeping the first, and the
                                    // same list feeds the key, type and content lambdas.
                                    val entries = response.entries.value.distinctBy { it.id }
                                    (scope as LazyListIntervalContent).items(
                                        entries.size,
                                        MarketIndexKey(MostTradedStocksLambda(5), entries),
                                        MarketIndexType(entries, MarketIndexTypeInstance.INSTANCE),
                                        ComposableLambdaImpl(-632812321, true, MarketIndexItem(entries, controls))
                                    )
                                }
                            }

                            1, 2 -> {
                                val response = state.data as? MarketPerformanceTopicsResponse
                                if (response != null) {
                                    // Ordinal 1 reads the primary group's topics and ordinal 2 the
                                    // secondary group's. A missing group or topic list yields zero
                                    // rows.
                                    val topics = when (filter.ordinal) {
                                        1 -> response.primaryGroup.value?.topics?.value
                                        2 -> response.secondaryGroup.value?.topics?.value
                                        else -> null
                                    }
                                    val uniqueTopics = (topics ?: emptyList()).distinctBy { it.id }
                                    (scope as LazyListIntervalContent).items(
                                        uniqueTopics.size,
                                        MarketTopicKey(MostTradedStocksLambda(6), uniqueTopics),
                                        MarketTopicType(uniqueTopics, MarketTopicTypeInstance.INSTANCE),
                                        ComposableLambdaImpl(-632812321, true, MarketTopicItem(uniqueTopics))
                                    )
                                }
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                Unit
            }

            6 -> {
                val index = p1 as Int
                val controls = this.first as ScreenControls
                val viewModel = this.second as NewsViewModel
                // The tab index maps directly onto NewsType.entries, so tab order must match enum
                // order and the index must be in range.
                val type = NewsType.entries[index]
                // The analytics event is logged only when switching to portfolio news.
                if (type == NewsType.PORTFOLIO) {
                    controls.analytics.logEvent(AnalyticsEvent.TogglePortfolioNewsEvent())
                }
                viewModel.selectedType.value = type
                viewModel.updateState(NetworkDataState.Loading)
                viewModel.pagination.value = PaginationState.Index()
                // loadNews runs last, after the new type, a Loading state and a fresh
                // PaginationState.Index are in place, so it starts from these reset values.
                viewModel.loadNews()
                Unit
            }

            7 -> {
                val checked = p1 as Boolean
                val viewModel = this.first as OrderViewModel
                val controls = this.second as ScreenControls
                // The flag and the fixed code are stored on every toggle, whether checked or
                // unchecked.
                viewModel.sqmChecked = checked
                viewModel.sqmCode = 999
                // Navigation happens only when a form builder, its form and its sqmTopics all
                // exist. The topics are passed as their ids, and an empty list still navigates,
                // with no ids.
                val topics = viewModel.currentFormBuilder()?.form?.sqmTopics
                if (topics != null) {
                    controls.navController.navigate(MainDestination.SQM(topics.map { it.id }))
                }
                Unit
            }

            8 -> {
                val scope = p1 as LazyListScope
                val ideasList = this.first as List<*>
                // A star-projected cast only checks that this is a Function1. The callback's
                // parameter types are not verified here.
                val onClick = this.second as Function1<*, *>
                (scope as LazyListIntervalContent).items(
                    ideasList.size,
                    SwimLaneKey(MostTradedStocksLambda(19), ideasList),
                    SwimLaneType(ideasList, SwimLaneTypeInstance.INSTANCE),
                    ComposableLambdaImpl(-632812321, true, SwimLaneItem(ideasList, onClick))
                )
                Unit
            }

            9 -> {
                val scope = p1 as LazyListScope
                val filter = this.first as SearchFilterBuilder
                // Later this callback is cast to SearchFilterTypeHandler, so callers must pass an
                // object of that type even though it is captured as a Function1.
                val onChipSelected = this.second as Function1<*, *>
                val keyFactory = MostTradedStocksLambda(20)
                // Chips are read from the builder once, and the key, type and content lambdas all
                // index that same list.
                val chips = filter.chips
                (scope as LazyListIntervalContent).items(
                    chips.size,
                    SearchChipKey(keyFactory, chips),
                    SearchChipType(chips, SearchChipTypeInstance.INSTANCE),
                    ComposableLambdaImpl(
                        -632812321,
                        true,
                        SearchChipItem(chips, filter, onChipSelected as SearchFilterTypeHandler))
                )
                Unit
            }

            10 -> {
                val index = p1 as Int
                val viewModel = this.first as PersonalizeHotspotViewModel
                val currentTab = this.second as MutableState<PersonalizeHotspotTab>
                // The tab state is written before selectTab, so the view model gets the same enum
                // the UI now shows. The index maps onto PersonalizeHotspotTab.entries and must be
                // in range.
                currentTab.value = PersonalizeHotspotTab.entries[index]
                viewModel.selectTab(currentTab.value)
                Unit
            }

            11 -> {
                val filter = p1 as AlertsFilter
                val controls = this.first as ScreenControls
                val viewModel = this.second as ManageAlertsViewModel
                // Analytics is logged on every call, including when the current filter is picked
                // again.
                controls.analytics.logEvent(AnalyticsEvent.FilterAlertEvent())
                viewModel.filter.value = filter
                // loadAlerts runs after the filter is stored, so it sees the new value.
                viewModel.loadAlerts()
                Unit
            }

            12 -> {
                val value = p1 as TextFieldValue
                val onValueChange = this.second as Function1<TextFieldValue, Unit>
                // In this branch the optional pattern is the first capture and the change callback
                // the second.
                val regex = this.first as Regex?
                // Only forward input that the optional pattern accepts.
                if (regex == null || regex.matches(value.annotatedString.text)) {
                    // matches requires the whole text to fit the pattern. For example, the pattern
                    // \d* passes "12" and the empty string but blocks "12a", so the field keeps
                    // its previous value.
                    onValueChange(value)
                }
                Unit
            }

            else -> {
                // A label equal to possibleLabels.first() is returned unchanged. One equal to
                // possibleLabels.last() gets a leading space and goes through andLabel, so "X"
                // with "and %s" gives " and X". Any other label gets a ", " prefix. Matching is by
                // value, so repeated labels are all treated alike.
                var label = p1 as String
                // possibleLabels must not be empty, because first() and last() throw on an empty
                // list.
                val possibleLabels = this.first as List<*>
                val andLabel = this.second as String
                // Joins labels as "first, middle <and> last": the last one goes through the and-format.
                if (label != possibleLabels.first()) {
                    // With a one-element list, first and last are equal, so the first check wins
                    // and the label is returned unchanged.
                    label = if (label == possibleLabels.last()) {
                        " " + String.format(andLabel, label)
                    } else {
                        ", " + label
                    }
                }
                // Joining the results in order for [A, B, C] with "and %s" gives "A" + ", B" + "
                // and C", which is "A, B and C".
                label
            }
        }
    }
}
