/*
 * Draws a round toggle that picks its icon and tint from checked and reports the flipped value
 * when tapped. It keeps no state of its own, so the caller must pass the new value back through
 * checked for the look to change.
 */
package com.elrodor.bolero.ui.component.common.swoggle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun Swoggle(
    modifier: Modifier,
    checked: Boolean,
    description: String?,
    onCheckChange: (Boolean) -> Unit,
) {
    // Drawable resource ids of the checked and the unchecked icon
    val iconRes = if (checked) 2131230931 else 2131230929
    val iconColor = if (checked) BoleroTheme.colors.checkedTint else BoleroTheme.colors.uncheckedTint
    // Exactly one of the two composedWith calls gets a true condition, so the checked and
    // unchecked states each apply their own block. The clickable sits before the 12dp padding, so
    // the whole 48dp circle around the 24dp icon takes taps.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .composedWith(checked) { secondary }
            .composedWith(!checked) { primary }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null, //No ripple
            ) {
                onCheckChange(!checked)
            }
            .padding(12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = iconRes.painterResource(),
            contentDescription = description,
            modifier = Modifier.size(24.dp),
            tint = iconColor,
        )
    }
}
