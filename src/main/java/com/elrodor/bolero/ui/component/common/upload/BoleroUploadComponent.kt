/*
 * Builds the upload area of a form and the row shown for a picked file. BoleroUploadComponent
 * stacks an optional label and hint above a dashed, clickable box with an upload icon, title and
 * description, and an optional error line below it. A non-null error switches the box to error
 * colours. BoleroUploadAction shows a file name and a delete icon, each forwarding its tap to its
 * own callback.
 */
package com.elrodor.bolero.ui.component.common.upload

import android.net.Uri
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.button.Text
import com.elrodor.bolero.ui.component.common.button.Icon
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.modifier.dashedBorder
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun BoleroUploadComponent(
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    title: String,
    description: String,
    error: String? = null,
    onClick: () -> Unit,
) {
    // Remembered so the same shape is reused for clip, background and border on every
    // recomposition.
    val shape = remember { RoundedCornerShape(size = 8.dp) }
    // Animates between surface and errorSurface whenever error turns null or non-null, so the
    // change fades instead of jumping.
    val backgroundColor by animateColorAsState(
        targetValue = if (error == null) BoleroTheme.colors.surface else BoleroTheme.colors.errorSurface,
        label = "backgroundColor",
    )

    // The border follows the same rule: primary without an error, the error colour with one.
    val borderColor by animateColorAsState(
        targetValue = if (error == null) BoleroTheme.colors.primary else BoleroTheme.colors.error,
        label = "borderColor",
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // Label and hint are each skipped entirely when null, including their 4dp spacer, so no
        // empty gap is left above the box.
        if (label != null) {
            Text(
                text = label,
                style = BoleroTheme.typography.body.label,
            )
            Spacer(modifier = Modifier.size(4.dp))
        }

        if (hint != null) {
            Text(
                text = hint,
                style = BoleroTheme.typography.body.description.copy(
                    color = BoleroTheme.colors.hint,
                ),
            )
            Spacer(modifier = Modifier.size(4.dp))
        }

        // Order matters: clip comes before background and clickable so the ripple stays inside the
        // rounded corners, and padding comes last so the whole padded area, not just the content,
        // takes taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(backgroundColor, shape = shape)
                .dashedBorder(width = 1.dp, color = borderColor, shape = shape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = BoleroTheme.colors.primary),
                    onClick = onClick,
                )
                .padding(all = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription keeps the icon out of accessibility output; the title and
            // description carry the text.
            Icon(
                painter = painterResource(R.drawable.ic_upload),
                contentDescription = null,
                modifier = Modifier.size(size = 24.dp),
                tint = BoleroTheme.colors.primary,
            )

            // Title and description stack in a column to the right of the icon, with the
            // description in the hint colour.
            Column {
                Text(
                    text = title,
                    style = BoleroTheme.typography.body.label,
                )
                Text(
                    text = description,
                    style = BoleroTheme.typography.body.label.copy(color = BoleroTheme.colors.hint),
                )
            }
        }

        // The error text appears only when error is non-null, 8dp below the box, in the error
        // colour matching the border.
        if (error != null) {
            Spacer(Modifier.size(8.dp))
            Text(
                modifier = Modifier,
                text = error,
                style = BoleroTheme.typography.body.description.copy(color = BoleroTheme.colors.error),
            )
        }
    }
}

@Composable
fun BoleroUploadAction(
    name: String,
    uri: Uri,
    onIconClick: () -> Unit,
    onNameClick: () -> Unit,
) {
    // Gives access to string resources for the accessibility label below.
    val resources = rememberBoleroResources()
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_file),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = BoleroTheme.colors.hint,
        )

        // weight(1F) lets the name take all the width left after the two icons, pushing the delete
        // icon to the end of the row.
        BoleroAction(
            modifier = Modifier
                .weight(1F)
                .semantics(mergeDescendants = false) {
                    // Supplies the label announced for the click action on this node.
                    onClick(label = resources.getString(R.string.bolero_open_file), action = null)
                },
            actionType = BoleroActionType.Text(resourceId = name, type = TextActionType.INLINE),
            color = BoleroTheme.colors.primary,
            onClick = {
                onNameClick()
            },
        )
        // The delete icon takes its drawable and description from resource ids and is tinted in
        // the error colour.
        BoleroAction(
            actionType = BoleroActionType.Icon(drawableResource = R.drawable.baseline_delete_24, contentDescriptionResId = R.string.bolero_delete),
            color = BoleroTheme.colors.error,
            onClick = {
                onIconClick()
            },
        )
    }
}
