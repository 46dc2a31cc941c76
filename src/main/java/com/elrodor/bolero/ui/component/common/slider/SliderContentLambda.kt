/*
 * Holds up to five untyped captures and a case index, and on invoke casts its single argument and
 * the captures back to one of five shapes. Case 0 receives a Placeable.PlacementScope and places
 * two range-slider labels. Cases 1 to 4 receive a LazyListScope and add items to it: a header,
 * sticky header and body in case 1, currency rows in case 2, idea updates and motivations in case
 * 3, and breakfast news publications otherwise. Only the secondary constructor fixes its case; the
 * others need the primary constructor with an explicit index. A receiver or capture of another
 * type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationMotivationsResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationUpdatesResponse
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.slider.ext.BoleroSliderHelper
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyHeaderContent
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyItemContent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.convert.CashAccountCurrencyItemContent
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.ItemContentTypeMapper
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.ItemKeyDefault
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailTitleProvider
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaMotivationsItemContent
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaMotivationsListItem
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.SpacerItemContent
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaUpdatesItemContent
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.TitleItemContent
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsItemContent
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Parameter order differs from the names: fifthCapture comes second, so a positional call passes
 * the fifth value in second place. Any caseIndex other than 0 to 3 runs the last branch.
 */
class SliderContentLambda(
    val firstCapture: Any?,
    val fifthCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val caseIndex: Int,
) : (Any?) -> Unit {
    /**
     * Builds case 0: the two Placeables are the labels, secondCapture is the selected range whose
     * start and end they follow, thirdCapture is the full slider range, and fourthCapture holds
     * the constraints whose maxWidth serves as the track width.
     */
    constructor(firstCapture: Placeable,
                secondCapture: ClosedFloatingPointRange<Float>,
                thirdCapture: ClosedFloatingPointRange<Float>,
                fourthCapture: Constraints,
                fifthCapture: Placeable) : this(firstCapture, fifthCapture, secondCapture, thirdCapture, fourthCapture, 0)

    /**
     * stickyHeader, used in case 1, is an experimental foundation API and needs this opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(it: Any?) {
        // Covers the unchecked generic casts of the ranges, State, lists and function types below.
        @Suppress("UNCHECKED_CAST")
        when (caseIndex) {
            // Both labels are offset with the same range and constraints.maxWidth, so they share one
            // scale. Both are placed at y 0.
            0 -> {
                val `$this$layout` = it as Placeable.PlacementScope
                // label1 follows the lower bound of the selection and label2 the upper bound.
                val label1 = firstCapture as Placeable
                val value = secondCapture as ClosedFloatingPointRange<Float>
                val label2 = fifthCapture as Placeable
                val constraints = fourthCapture as Constraints
                val range = thirdCapture as ClosedFloatingPointRange<Float>
                with(`$this$layout`) { label1.place(
                    BoleroSliderHelper.calculateThumbOffset(
                        value = value.start,
                        valueRange = range,
                        trackWidth = constraints.maxWidth,
                        thumbWidth = label1.width
                    ),
                    0
                ) }
                with(`$this$layout`) { label2.place(
                    BoleroSliderHelper.calculateThumbOffset(
                        value = value.endInclusive,
                        valueRange = range,
                        trackWidth = constraints.maxWidth,
                        thumbWidth = label2.width
                    ),
                    0
                ) }
            }
            1 -> {
                val `$this$LazyColumn` = it as LazyListScope
                val function1 = firstCapture as ComposableLambdaImpl
                val shape = fifthCapture as Shape
                val elevation = secondCapture as State<Dp>
                val function2 = thirdCapture as ComposableLambdaImpl
                val function3 = fourthCapture as ComposableLambdaImpl
                // The three keys are fixed strings, so this case can be applied only once per
                // list; repeating them in the same LazyListScope gives duplicate keys, which lazy
                // lists reject. Order matters: the header item scrolls away first, then the sticky
                // item pins to the top while the content item scrolls under it.
                `$this$LazyColumn`.item(key = "header", content = StickyItemContent { function1(currentComposer, 0) })
                `$this$LazyColumn`.stickyHeader(
                    key = "sticky",
                    content = { StickyHeaderContent(
                        shape = shape,
                        elevation = elevation,
                        content = { function2(currentComposer, 0) }
                    )() }
                )
                `$this$LazyColumn`.item(key = "content", content = StickyItemContent { function3(currentComposer, 0) })
            }
            2 -> {
                val `$this$stickyItem` = it as LazyListScope
                val rows = firstCapture as List<CashAccountConvertCurrenciesResponse.Row>
                val bottomSheet = secondCapture as BoleroComposeSheet
                val onTransfer = thirdCapture as (CashAccountConvertCurrenciesResponse.Row) -> Unit
                val balance = fourthCapture as CashAccountTransferBalanceResponse
                val selectedRow = fifthCapture as CashAccountConvertCurrenciesResponse.Row
                // One item per row, keyed by position since key is null; an empty list adds
                // nothing. Every item receives the full rows list along with the same selectedRow,
                // sheet, transfer callback and balance.
                `$this$stickyItem`.items(
                    count = rows.size,
                    key = null,
                    contentType = ItemContentTypeMapper(rows, ItemKeyDefault),
                    itemContent = CashAccountCurrencyItemContent(
                        rows = rows,
                        selectedRow = selectedRow,
                        bottomSheet = bottomSheet,
                        onTransfer = onTransfer,
                        balance = balance
                    )
                )
            }
            3 -> {
                val `$this$LazyColumn` = it as LazyListScope
                val publicationsResponse = firstCapture as IdeaPublicationUpdatesResponse
                val controls = secondCapture as ScreenControls
                val titleProvider = thirdCapture as IdeaDetailTitleProvider
                val uuid = fourthCapture as String
                val motivationsResponse = fifthCapture as IdeaPublicationMotivationsResponse

                // Publications always come before motivations in the list; if both row lists are
                // empty this case adds nothing.
                val publications = publicationsResponse.rows
                // The title and the update rows are added together and only when there is at least
                // one publication, so an empty response leaves no title without rows.
                if (publications.isNotEmpty()) {
                    `$this$LazyColumn`.item(
                        key = "publications-title",
                        content = TitleItemContent(
                            controls = controls,
                            titleProvider = titleProvider,
                            uuid = uuid
                        )
                    )
                    // Keyed by position; each item gets the full publications list with the shared
                    // controls and uuid.
                    `$this$LazyColumn`.items(
                        count = publications.size,
                        key = null,
                        contentType = ItemContentTypeMapper(publications, ItemKeyDefault),
                        itemContent = IdeaUpdatesItemContent(
                            publications = publications,
                            controls = controls,
                            uuid = uuid
                        )
                    )
                }
                val motivations = motivationsResponse.rows
                // The spacer, header and motivation rows are added only when motivations exist;
                // the spacer is added even when the publications section above was skipped.
                if (motivations.isNotEmpty()) {
                    `$this$LazyColumn`.item(
                        key = "motivations-spacer",
                        content = SpacerItemContent as @Composable LazyItemScope.() -> Unit
                    )
                    // The header gets the whole response, while the rows below get only its rows
                    // list.
                    `$this$LazyColumn`.item(
                        key = "motivations-header",
                        content = IdeaMotivationsListItem(motivations = motivationsResponse)
                    )
                    `$this$LazyColumn`.items(
                        count = motivations.size,
                        key = null,
                        contentType = ItemContentTypeMapper(motivations, ItemKeyDefault),
                        itemContent = IdeaMotivationsItemContent(
                            motivations = motivations,
                            controls = controls,
                            uuid = uuid
                        )
                    )
                }
            }
            else -> {
                val `$this$LazyColumn` = it as LazyListScope
                // The state is cast to Success without a check, so this branch needs a Success
                // carrying a NewsTopicDetailResponse; any other state throws ClassCastException.
                val publicationsState = firstCapture as NetworkDataState<*>
                val controls = secondCapture as ScreenControls
                val scope = thirdCapture as CoroutineScope
                val listState = fourthCapture as ScrollState
                val viewModel = fifthCapture as BreakfastNewsViewModel
                val publications =
                    ((publicationsState as NetworkDataState.Success<*>).data as NewsTopicDetailResponse).publication
                // One item per publication, keyed by position; every item shares the list, scroll
                // state, coroutine scope, controls and view model.
                `$this$LazyColumn`.items(
                    count = publications.size,
                    key = null,
                    contentType = ItemContentTypeMapper(publications, ItemKeyDefault),
                    itemContent = BreakfastNewsItemContent(
                        topics = publications,
                        listState = listState,
                        scope = scope,
                        controls = controls,
                        viewModel = viewModel
                    )
                )
            }
        }
    }
}
