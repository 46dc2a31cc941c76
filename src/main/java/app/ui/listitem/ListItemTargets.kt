package app.ui.listitem

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.composeWith
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.list.BoleroListItem as listItem
import com.elrodor.bolero.ui.component.common.list.DocumentLink as documentLink
import com.elrodor.bolero.ui.component.common.list.ListItemWithSwitch as switchItem

/*
 * The list items the restart lambdas of this package replay, in the compiled form they call them:
 * the arguments, the composer, the changed flags and the mask of defaulted parameters. Each runs
 * the list item in the caller's composition with the captured arguments.
 */

internal fun ListItemWithSwitch(
    modifier: Modifier,
    headline: String,
    supportingText: String,
    leadingIconRes: Int?,
    tint: Color?,
    placement: Placement,
    checked: Boolean,
    enabled: Boolean,
    onCheckChange: (Boolean) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeWith(composer) {
    switchItem(
        modifier = modifier,
        title = headline,
        description = supportingText,
        icon = leadingIconRes,
        color = tint,
        placement = placement,
        enabled = enabled,
        checked = checked,
        onCheckedChange = onCheckChange,
    )
}

/** The list item with colours given as packed values, as the compiled callers hold them. */
internal fun BoleroListItem(
    modifier: Modifier,
    headline: String,
    supportingText: String,
    leadingIconRes: Int?,
    trailingIconRes: Int?,
    badgeRes: Int?,
    tint: Color?,
    textColor: Long,
    iconColor: Long,
    elevation: Int,
    shapeRes: Int,
    onLongClick: () -> Unit,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) = composeWith(composer) {
    listItem(
        modifier = modifier,
        headline = headline,
        supportingText = supportingText,
        leadingIconRes = leadingIconRes,
        trailingIconRes = trailingIconRes,
        badgeRes = badgeRes,
        tint = tint,
        textColor = Color(textColor.toULong()),
        iconColor = Color(iconColor.toULong()),
        elevation = elevation,
        shapeRes = shapeRes,
        onLongClick = onLongClick,
        onClick = onClick,
    )
}

/** The document link; [enabled] is the link's third argument, whether the document was opened. */
internal fun DocumentLink(
    modifier: Modifier,
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeWith(composer) {
    documentLink(modifier = modifier, label = label, isOpened = enabled, onClick = onClick)
}
