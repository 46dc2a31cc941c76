/*
 * Holds up to seven captured arguments in untyped slots plus two ints, and on invoke calls one of
 * ten composables again with them, chosen by kind. Each constructor either fixes kind or takes it
 * as a parameter, and spreads its arguments over the same slots. A slot's meaning therefore
 * depends on kind, and the casts in invoke must match the constructor that filled it. For most
 * kinds, y carries the caller's changed flags and flags carries the defaults mask. For kind 6 and
 * the graph branch, y carries an index and flags carries the changed flags, and no defaults mask
 * is passed. The Composer given to invoke is used only as the target composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation
import com.elrodor.bolero.data.model.local.portfolio.PortfolioPositionPeriod
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.articlehighlight.articleHighlightTile
import com.elrodor.bolero.ui.component.common.articleitem.ArticleItemContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.stamp.BoleroPercentageChangeStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.upload.BoleroUploadComponent
import com.elrodor.bolero.ui.component.pattern.BoleroDragAndDropLazyColumn
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.PositionClickAction
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioPositionRow
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component.GraphContent
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotGraphComponent
import com.elrodor.bolero.ui.screen.main.search.component.InspirationSwimLaneItem
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheet

/**
 * Recompose lambda that calls one of several composables again with its captured
 * arguments; [kind] selects which one.
 */
class ComposableContentLambda : (Composer, Int) -> Unit {
  /**
   * Selects the branch in invoke. Values 0 to 8 each have their own branch, and any other value,
   * including the 9 set by the graph-content constructor, falls to GraphContent.
   */
  val kind: Int
  /**
   * This slot and the six Any? slots below are untyped holders whose content depends on kind. For
   * example, this one holds the Modifier for most kinds, but kind 8 keeps its sheet here and kind
   * 9 its Success state.
   */
  val changed: Any?
  val invoke: Any?
  val updatePortfolioPositionRowViewModel: Any?
  val focusedBorderColor: Any?
  val alternateTextColor: Any?
  val unfocusedContainerColor: Any?
  val alternateTextPadding: Any?
  val y: Int
  /**
   * y and flags are the int slots. For most kinds, y holds the changed flags and flags the
   * defaults mask. For kinds 6 and 9, y holds an index and flags the changed flags.
   */
  val flags: Int

  /**
   * Kind 7 (swim lane item): the LazyItemScope is kept in its own slot so invoke can call the item
   * with that scope as receiver.
   */
  constructor(
    scope: LazyItemScope?,
    modifier: Modifier?,
    title: String?,
    description: String?,
    first: Long?,
    second: Long?,
    onClick: Function0<*>?,
    changedFlags: Int,
    defaults: Int,
  ) {
    kind = 7
    updatePortfolioPositionRowViewModel = scope
    changed = modifier
    invoke = title
    focusedBorderColor = description
    alternateTextColor = first
    unfocusedContainerColor = second
    alternateTextPadding = onClick
    y = changedFlags
    flags = defaults
  }

  /**
   * Kind 6 (hotspot graph): the index takes y, so the changed flags move to flags and this kind
   * carries no defaults mask.
   */
  constructor(
    modifier: Modifier?,
    controls: ScreenControls?,
    graphSelection: Function0<*>?,
    graphState: GraphState?,
    viewModel: HotspotViewModel?,
    index: Int,
    onPeriodSelected: Function1<*, *>?,
    onSelectionChanged: Function1<*, *>?,
    changedFlags: Int,
  ) {
    kind = 6
    changed = modifier
    updatePortfolioPositionRowViewModel = controls
    focusedBorderColor = graphSelection
    alternateTextColor = graphState
    invoke = viewModel
    y = index
    unfocusedContainerColor = onPeriodSelected
    alternateTextPadding = onSelectionChanged
    flags = changedFlags
  }

  /**
   * Generic constructor used for the kinds without a dedicated one. The caller supplies kind and
   * must place arguments where the matching branch reads them. For example, the label slot is read
   * as the key mapper for kind 4.
   */
  constructor(
    modifier: Modifier?,
    value: Any?,
    style: Any?,
    items: Any?,
    label: Any?,
    mapper: Any?,
    content: Any?,
    changedFlags: Int,
    defaults: Int,
    kind: Int,
  ) {
    this.kind = kind
    changed = modifier
    updatePortfolioPositionRowViewModel = value
    focusedBorderColor = style
    alternateTextColor = items
    invoke = label
    unfocusedContainerColor = mapper
    alternateTextPadding = content
    y = changedFlags
    flags = defaults
  }

  /**
   * Kind 2 (article highlight tile): the time is kept in focusedBorderColor and read back from
   * there as a Long?.
   */
  constructor(
    modifier: Modifier?,
    title: String?,
    stampValue: String?,
    stampType: BoleroStampType?,
    time: Long?,
    image: Any?,
    onClick: Function0<*>?,
    changedFlags: Int,
    defaults: Int,
  ) {
    kind = 2
    changed = modifier
    invoke = title
    updatePortfolioPositionRowViewModel = stampValue
    unfocusedContainerColor = stampType
    focusedBorderColor = time
    alternateTextColor = image
    alternateTextPadding = onClick
    y = changedFlags
    flags = defaults
  }

  /**
   * Kind 9 (graph content): the padding must be a PaddingValuesImpl, because invoke narrows it to
   * that type at the call.
   */
  constructor(
    graph: NetworkDataState.Success<*>?,
    windowSizeClass: WindowSizeClass?,
    graphPadding: PaddingValuesImpl?,
    index: Int,
    viewModel: PortfolioEvolutionViewModel?,
    widthCallback: Function1<*, *>?,
    selectionOffsetXCallback: Function1<*, *>?,
    onSelectionChanged: Function1<*, *>?,
    changedFlags: Int,
  ) {
    kind = 9
    changed = graph
    updatePortfolioPositionRowViewModel = windowSizeClass
    focusedBorderColor = graphPadding
    y = index
    alternateTextColor = viewModel
    invoke = widthCallback
    unfocusedContainerColor = selectionOffsetXCallback
    alternateTextPadding = onSelectionChanged
    flags = changedFlags
  }

  /**
   * Second generic constructor. Its first slot can hold a non-Modifier target, as kind 8 needs for
   * its sheet. It fills the same slots as the other generic constructor, but the title is the
   * second argument here rather than the fifth.
   */
  constructor(
    target: Any?,
    title: String?,
    value: Any?,
    detail: Any?,
    extra: Any?,
    option: Any?,
    callback: Function<*>?,
    changedFlags: Int,
    defaults: Int,
    kind: Int,
  ) {
    this.kind = kind
    changed = target
    invoke = title
    updatePortfolioPositionRowViewModel = value
    focusedBorderColor = detail
    alternateTextColor = extra
    unfocusedContainerColor = option
    alternateTextPadding = callback
    y = changedFlags
    flags = defaults
  }

  /**
   * Kind 5 (portfolio position row): the currency sits in the invoke slot, and the row modifier is
   * kept apart from the outer modifier.
   */
  constructor(
    defaultCurrency: String?,
    modifier: Modifier?,
    rowModifier: Modifier?,
    position: PortfolioPositionsResponse.Row?,
    type: PortfolioPositionPeriod?,
    personalisation: PositionPersonalisation?,
    onClick: PositionClickAction?,
    changedFlags: Int,
    defaults: Int,
  ) {
    kind = 5
    invoke = defaultCurrency
    changed = modifier
    updatePortfolioPositionRowViewModel = rowModifier
    focusedBorderColor = position
    alternateTextColor = type
    unfocusedContainerColor = personalisation
    alternateTextPadding = onClick
    y = changedFlags
    flags = defaults
  }

  /**
   * Rebuilds each call from the slots through casts. A non-null cast on a null or wrong-typed slot
   * throws, so the constructor used must match kind. The changedFlags argument is never read; the
   * flags captured at construction are reused instead.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changedFlags: Int) {
    when (kind) {
      0 -> {
        // y or 1 sets bit 0, which Compose's changed-flag convention reads as a forced call,
        // before updateChangedFlags adjusts the mask. For example, a captured y of 6 becomes 7.
        BoleroPercentageChangeStamp(
          changed as Modifier?,
          updatePortfolioPositionRowViewModel as Double?,
          focusedBorderColor as TextStyle?,
          alternateTextColor as Int?,
          invoke as String?,
          unfocusedContainerColor as BoleroStampType?,
          alternateTextPadding as BoleroStampVersion?,
          composer,
          updateChangedFlags(y or 1),
          flags,
        )
      }
      1 -> {
        // Title and description must be non-null Strings here, while the other string slots may be
        // null.
        val title = focusedBorderColor as String
        val description = alternateTextColor as String
        val onClick = alternateTextPadding as () -> Unit
        BoleroUploadComponent(
          changed as Modifier?,
          invoke as String?,
          updatePortfolioPositionRowViewModel as String?,
          title,
          description,
          unfocusedContainerColor as String?,
          onClick,
          composer,
          updateChangedFlags(y or 1),
          flags,
        )
      }
      // The image slot in alternateTextColor is passed uncast, so whatever type the tile accepts
      // travels through it unchanged.
      2 -> {
        val title = invoke as String
        val stampValue = updatePortfolioPositionRowViewModel as String
        articleHighlightTile(
          changed as Modifier?,
          title,
          stampValue,
          unfocusedContainerColor as BoleroStampType?,
          focusedBorderColor as Long?,
          alternateTextColor,
          alternateTextPadding as (() -> Unit)?,
          composer,
          updateChangedFlags(y or 1),
          flags,
        )
      }
      3 -> {
        val label = invoke as String
        val descriptionValue = updatePortfolioPositionRowViewModel as String
        // Same layout as kind 2, except that focusedBorderColor carries a String and
        // unfocusedContainerColor carries padding instead of a stamp type.
        ArticleItemContent(
          changed as Modifier?,
          label,
          descriptionValue,
          focusedBorderColor as String?,
          alternateTextColor,
          unfocusedContainerColor as PaddingValues?,
          alternateTextPadding as (() -> Unit)?,
          composer,
          updateChangedFlags(y or 1),
          flags,
        )
      }
      4 -> {
        // The item list and both mappers are required. Only the content function in
        // alternateTextPadding may be null.
        val items = alternateTextColor as SnapshotStateList<Any?>
        val keyMapper = invoke as Function1<Any?, Any?>
        val labelMapper = unfocusedContainerColor as Function3<Any?, Any?, Any?, Any?>
        BoleroDragAndDropLazyColumn(
          changed as Modifier?,
          updatePortfolioPositionRowViewModel as PaddingValues?,
          focusedBorderColor as Arrangement.Vertical?,
          items,
          keyMapper,
          labelMapper,
          alternateTextPadding as Function3<Any?, Any?, Any?, Any?>?,
          composer,
          updateChangedFlags(y or 1),
          flags,
        )
      }
      5 -> {
        // Currency, position and period are required. Both modifiers and the personalisation may
        // be null.
        val defaultCurrency = invoke as String
        val position = focusedBorderColor as PortfolioPositionsResponse.Row
        val type = alternateTextColor as PortfolioPositionPeriod
        val onClick = alternateTextPadding as () -> Unit
        PortfolioPositionRow(
          defaultCurrency,
          changed as Modifier?,
          updatePortfolioPositionRowViewModel as Modifier?,
          position,
          type,
          unfocusedContainerColor as PositionPersonalisation?,
          onClick as PositionClickAction,
          composer,
          updateChangedFlags(y or 1),
          flags,
        )
      }
      6 -> {
        val modifier = changed as Modifier
        val controls = updatePortfolioPositionRowViewModel as ScreenControls
        val graphSelection = focusedBorderColor as () -> Unit
        val graphState = alternateTextColor as GraphState
        val viewModel = invoke as HotspotViewModel
        val onPeriodSelected = unfocusedContainerColor as Function1<Any?, Unit>
        val onSelectionChanged = alternateTextPadding as Function1<Any?, Unit>
        // y goes in as the index, so only one flags argument follows, built from flags.
        HotspotGraphComponent(
          modifier,
          controls,
          graphSelection,
          graphState,
          viewModel,
          y,
          onPeriodSelected,
          onSelectionChanged,
          composer,
          updateChangedFlags(flags or 1),
        )
      }
      7 -> {
        val scope = updatePortfolioPositionRowViewModel as LazyItemScope
        val title = invoke as String
        val onClick = alternateTextPadding as () -> Unit
        // The item is called with the captured LazyItemScope as its receiver.
        scope.InspirationSwimLaneItem(
          changed as Modifier?,
          title,
          focusedBorderColor as String?,
          alternateTextColor as Long?,
          unfocusedContainerColor as Long?,
          onClick,
          composer,
          updateChangedFlags(y or 1),
          flags,
        )
      }
      8 -> {
        // The sheet, title, options list, label provider and selection callback are required. The
        // value in alternateTextColor is passed uncast.
        val dialog = changed as BoleroComposeSheet
        val title = invoke as String
        val options = updatePortfolioPositionRowViewModel as List<Any?>
        val labelProvider = focusedBorderColor as Function3<Any?, Any?, Any?, Any?>
        val onItemSelected = alternateTextPadding as Function1<Any?, Unit>
        SelectionSheet(
          dialog,
          title,
          options,
          labelProvider,
          alternateTextColor,
          unfocusedContainerColor as Function2<Any?, Any?, Any?>?,
          onItemSelected,
          composer,
          updateChangedFlags(y or 1),
          flags,
        )
      }
      else -> {
        // Reached for kind 9 and for any kind outside 0 to 8. Every slot here is cast non-null, so
        // slots filled for a different kind throw on the first cast.
        val graph = changed as NetworkDataState.Success<*>
        val windowSizeClass = updatePortfolioPositionRowViewModel as WindowSizeClass
        // Read as PaddingValues and narrowed to PaddingValuesImpl at the call, matching the kind 9
        // constructor's parameter type.
        val graphPadding = focusedBorderColor as PaddingValues
        val viewModel = alternateTextColor as PortfolioEvolutionViewModel
        val widthCallback = invoke as Function1<Any?, Unit>
        val selectionOffsetXCallback = unfocusedContainerColor as Function1<Any?, Unit>
        val onSelectionChanged = alternateTextPadding as Function1<Any?, Unit>
        GraphContent(
          graph,
          windowSizeClass,
          graphPadding as PaddingValuesImpl,
          y,
          viewModel,
          widthCallback,
          selectionOffsetXCallback,
          onSelectionChanged,
          composer,
          updateChangedFlags(flags or 1),
        )
      }
    }
  }
}
