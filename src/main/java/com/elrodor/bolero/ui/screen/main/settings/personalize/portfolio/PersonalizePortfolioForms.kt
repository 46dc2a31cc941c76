package com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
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
import com.elrodor.bolero.ui.theme.BoleroTheme
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorder
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

/** The icons of the personalisation rows. */
internal object AppIcons {
    /** The handle a row is dragged by. */
    @DrawableRes
    val Menu: Int = R.drawable.ic_reorder_handle
}

/**
 * A list whose rows are reordered by dragging their handle; a move is made in [items] itself.
 * [key] identifies a row (its text form keys the lazy list), [label] is read out as the handle's
 * description, and [itemContent] draws a row from its value, the handle's modifier and whether it is
 * being dragged.
 */
@Composable
internal fun <T> BoleroDragAndDropLazyColumn(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    items: SnapshotStateList<PersonalizationOption<T>>,
    key: (PersonalizationOption<T>) -> Any,
    label: @Composable (T) -> String,
    itemContent: @Composable (T, Modifier, Boolean) -> Unit,
) {
    val state = rememberReorderableLazyListState(onMove = { from, to ->
        items.add(to.index, items.removeAt(from.index))
    })
    LazyColumn(
        state = state.listState,
        modifier = modifier.reorderable(state),
        contentPadding = contentPadding,
    ) {
        items(items, key = { key(it).toString() }) { option ->
            ReorderableItem(state, key = key(option).toString()) { isDragging ->
                val description = label(option.value)
                itemContent(
                    option.value,
                    Modifier.detectReorder(state).semantics { contentDescription = description },
                    isDragging,
                )
            }
        }
    }
}

/** A padded row with [title] and, at its end, the [endIcon] drag handle carrying [dragModifier]. */
@Composable
internal fun BoleroPaddedTextDraggableListItem(
    title: String,
    modifier: Modifier = Modifier,
    dragModifier: Modifier,
    isDragging: Boolean,
    @DrawableRes endIcon: Int,
) {
    val colors = BoleroTheme.colors
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (isDragging) colors.selectedBackground else colors.background)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(modifier = Modifier.weight(1f), text = title, style = BoleroTheme.typography.body)
        Icon(
            painter = painterResource(endIcon),
            contentDescription = null,
            tint = colors.iconTint,
            modifier = dragModifier.padding(start = 16.dp),
        )
    }
}

/** The floating button, drawn only while [showState] is set. */
@Composable
internal fun BoleroFloatingActionButton(
    modifier: Modifier = Modifier,
    type: BoleroFabType,
    showState: Boolean,
    onClick: () -> Unit,
) {
    if (showState) {
        BoleroFloatingActionButton(modifier = modifier, type = type, onClick = onClick)
    }
}

/** The portfolio personalisation with its arguments in the order the screen passes them. */
@Composable
internal fun PersonalizePortfolioContent(
    viewModel: PersonalizePortfolioViewModel,
    controls: ScreenControls,
    padding: PaddingValues,
) = PersonalizePortfolioContent(padding, viewModel, controls)
