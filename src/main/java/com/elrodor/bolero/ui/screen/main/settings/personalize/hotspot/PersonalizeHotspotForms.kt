package com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.theme.BoleroTheme
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorder
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

/** Whether the insight is switched on. */
internal val PersonalizationOption<HotspotInsight>.active: Boolean
    get() = selectedState.value

/** The insight's stored name. */
internal val PersonalizationOption<HotspotInsight>.id: String
    get() = value.name

/**
 * Whether the insight is one the bank must always show in its place. No hotspot insight is: every
 * insight can be moved.
 */
internal val PersonalizationOption<HotspotInsight>.isCompliantInsight: Boolean
    get() = false

/** The formatter itself, as the list takes it. */
internal val (@Composable (HotspotInsight) -> String).instance: @Composable (HotspotInsight) -> String
    get() = this

/** The tab's label. */
@get:StringRes
internal val PersonalizeHotspotTab.title: Int
    get() = when (this) {
        PersonalizeHotspotTab.SHARES -> R.string.personalize_hotspot_tab_shares
        PersonalizeHotspotTab.ETFS -> R.string.personalize_hotspot_tab_etfs
    }

/** Stores the [insights] of [tab] as they are now (order and switches); with none switched on it asks first. */
internal fun PersonalizeHotspotViewModel.confirmInsightSelection(
    tab: PersonalizeHotspotTab,
    controls: ScreenControls,
    insights: List<PersonalizationOption<HotspotInsight>>,
) = ConfirmSelectionAction(insights.toMutableStateList(), this, tab, controls).invoke()

/** The floating button, pressable while [fabEnabled] is set. */
@Composable
internal fun BoleroFloatingActionButton(
    modifier: Modifier = Modifier,
    fabType: BoleroFabType,
    fabEnabled: Boolean,
    onClick: () -> Unit,
) = BoleroFloatingActionButton(modifier = modifier, type = fabType, enabled = fabEnabled, onClick = onClick)

/**
 * The insights of a tab below the item [headerItem] gives: each row switches its insight on or off,
 * and the rows [isItemDraggable] allows are reordered by dragging their handle; moves are made in
 * [dataList] itself. [itemTitleFormatter] gives a row's title.
 */
@Composable
internal fun <T> BoleroDragAndDropLazyColumn(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    dataList: SnapshotStateList<PersonalizationOption<T>>,
    isItemDraggable: (PersonalizationOption<T>) -> Boolean,
    itemTitleFormatter: @Composable (T) -> String,
    headerItem: () -> @Composable LazyItemScope.() -> Unit,
) {
    val header = remember(headerItem) { headerItem() }
    // Index 0 of the lazy list is the header: list positions are one lower.
    val state = rememberReorderableLazyListState(onMove = { from, to ->
        val fromIndex = from.index - 1
        val toIndex = to.index - 1
        if (fromIndex in dataList.indices && toIndex in dataList.indices && isItemDraggable(dataList[toIndex])) {
            dataList.add(toIndex, dataList.removeAt(fromIndex))
        }
    })
    LazyColumn(
        state = state.listState,
        modifier = modifier.reorderable(state),
        contentPadding = contentPadding,
    ) {
        item(key = "header") { header() }
        items(dataList, key = { it.toString() }) { option ->
            ReorderableItem(state, key = option.toString()) { _ ->
                val title = itemTitleFormatter(option.value)
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(
                        checked = option.selectedState.value,
                        onCheckedChange = { option.selectedState.value = it },
                    )
                    Text(modifier = Modifier.weight(1f), text = title, style = BoleroTheme.typography.body)
                    if (isItemDraggable(option)) {
                        Icon(
                            painter = painterResource(R.drawable.ic_reorder_handle),
                            contentDescription = null,
                            tint = BoleroTheme.colors.iconTint,
                            modifier = Modifier
                                .detectReorder(state)
                                .semantics { contentDescription = title }
                                .padding(12.dp),
                        )
                    }
                }
            }
        }
    }
}
