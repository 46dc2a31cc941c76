@file:JvmName("BoleroBottomNavigationKt")

package com.elrodor.bolero.ui.component.layout.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.ui.screen.BoleroDestination

/**
 * @param modifier      Modifier applied to the row holding the items
 * @param items         The items to be displayed
 * @param onMainClick   Callback indicating that a new destination has been selected based on the route of its item
 * @param isSelected    Returns whether the item at the given index is the selected one
 * @param itemContainer Wraps the content of every item within the [RowScope] of the bar
 *
 * Default composable for a bottom navigation bar.
 */
@Composable
fun BoleroBottomNavigation(
    modifier: Modifier = Modifier,
    items: List<BoleroBottomNavigationItem>,
    onMainClick: (BoleroDestination) -> Unit,
    isSelected: (Int, BoleroBottomNavigationItem) -> Boolean,
    itemContainer: @Composable RowScope.(BoleroBottomNavigationItem, @Composable () -> Unit) -> Unit = { _, itemContent ->
        Box(modifier = Modifier.weight(1f)) {
            // Each item gets weight 1f, so the row width is split evenly and SpaceBetween has no
            // leftover space to spread.
            itemContent()
        }
    },
) {
    Surface(
        color = BoleroTheme.colors.background,
        shadowElevation = 8.dp,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The index is passed along so isSelected and the collection info both use the item's
            // position in items.
            items.forEachIndexed { index, item ->
                itemContainer(item) {
                    NavigationItem(
                        index = index,
                        item = item,
                        selected = isSelected(index, item),
                        onClick = onMainClick
                    )
                }
            }
        }
    }
}

/**
 * @param index    The index of the item
 * @param item     The specific item to be displayed
 * @param selected Whether the current item is the selected item (and thus should be highlighted)
 * @param onClick  Callback indicating the current item should be selected
 *
 * Default item implementation.
 * It fills the available width and applies custom selection styling.
 */
@Composable
fun NavigationItem(
    index: Int,
    item: BoleroBottomNavigationItem,
    selected: Boolean,
    onClick: (BoleroDestination) -> Unit
) {
    // The badge provider is called during composition. A new value only shows when this item
    // recomposes.
    NavigationItemContent(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // The icon has no description and the label's own semantics are cleared, so this
                // is the only text accessibility services read for the item.
                contentDescription = item.label
                // Describes each item as a cell in a single-row collection, with its column taken
                // from its position in items.
                collectionItemInfo = CollectionItemInfo(
                    rowIndex = 0,
                    rowSpan = 1,
                    columnIndex = index,
                    columnSpan = 1
                )
            },
        label = item.label,
        painterSelected = painterResource(item.selectedIcon),
        painter = painterResource(item.unselectedIcon),
        showBadge = item.badgeProvider.invoke(),
        selected = selected
    ) {
        // Passes the route up rather than the item, so callers navigate by destination only.
        onClick.invoke(item.route)
    }
}

@Composable
fun NavigationItemContent(
    modifier: Modifier,
    label: String,
    painterSelected: Painter,
    painter: Painter,
    showBadge: Boolean,
    selected: Boolean,
    inactiveColor: Color = BoleroTheme.colors.inactive,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source, and the ripple state tied to it, survive
    // recomposition.
    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }
    Box(
        modifier = modifier.selectable(
            selected = selected,
            interactionSource = mutableInteractionSource,
            indication = ripple(color = BoleroTheme.colors.active),
        ) {
            onClick.invoke()
        }, contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
        ) {
            // The selected painter is drawn in its own colors. Only the unselected one is tinted
            // with inactiveColor.
            Image(
                if (selected) painterSelected else painter,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = if (selected) null else ColorFilter.tint(inactiveColor)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = label,
                style = BoleroTheme.typography.body.caption.copy(
                    color = if (selected) BoleroTheme.colors.active else inactiveColor,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                ),
                maxLines = 1,
                // The label is already described by the semantics of the item itself
                modifier = Modifier.clearAndSetSemantics {
                }
            )
        }
        // Centered like the column. The padding makes this box 26dp by 40dp, which moves the 8dp
        // dot 9dp right of center and 16dp above it.
        Box(
            modifier = Modifier
                .padding(start = 18.dp, bottom = 32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Animates the dot in and out when showBadge changes.
            AnimatedVisibility(
                visible = showBadge
            ) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(BoleroTheme.colors.active, CircleShape)
                )
            }
        }
    }
}
