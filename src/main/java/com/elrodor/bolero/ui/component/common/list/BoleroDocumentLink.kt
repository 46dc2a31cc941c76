/*
 * Renders a full-width, clickable document row: a 24 dp icon, a 12 dp gap, then a single-line bold
 * label. The isOpened flag picks which of two drawables the icon shows. A tap calls the supplied
 * callback and shows a ripple in the theme's secondary text color. Both DocumentLink overloads
 * forward to BoleroDocumentLink, and the one taking text leaves isOpened at its default of false.
 */
package com.elrodor.bolero.ui.component.common.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.ext.painterResource as resourcePainter
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
public fun BoleroDocumentLink(
    modifier: Modifier = Modifier,
    label: String,
    isOpened: Boolean = false,
    onLinkClick: () -> Unit,
) {
    // The interaction source is remembered so the same instance survives recompositions; creating
    // a new one each time would lose the press state that drives the ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes before padding, so the whole padded area, 16 dp horizontally and 12 dp
    // vertically, responds to taps and shows the ripple.
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .clickable(
                onClick = onLinkClick,
                interactionSource = interactionSource,
                indication = ripple(color = BoleroTheme.colors.textSecondary),
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When isOpened is true the icon is document_o, otherwise it is document_x; either way it
        // is tinted with the primary text color.
        Icon(
            painter = resourcePainter(if (isOpened) R.drawable.document_o else R.drawable.document_x),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = BoleroTheme.colors.textPrimary,
        )
        Spacer(modifier = Modifier.width(12.dp))
        BoleroText(
            text = label,
            modifier = Modifier.fillMaxWidth(1f),
            style = BoleroTheme.typography.bolero.NormalBold.copy(color = BoleroTheme.colors.iconTint),
            maxLines = 1,
        )
    }
}

/** The document link under the name the screens use. */
@Composable
fun DocumentLink(
    modifier: Modifier = Modifier,
    label: String,
    isOpened: Boolean = false,
    onClick: () -> Unit,
) = BoleroDocumentLink(modifier = modifier, label = label, isOpened = isOpened, onLinkClick = onClick)

/** The document link with its label under the name [text]. */
@Composable
fun DocumentLink(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) = BoleroDocumentLink(modifier = modifier, label = text, onLinkClick = onClick)
