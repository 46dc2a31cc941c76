/*
 * Draws one tappable language option as a full-width card with rounded corners, a ripple in the
 * primary text color and a label of at most two lines. The caller's modifier is applied first, so
 * its tag covers the whole card, and the given LanguageSwitchAction runs on tap.
 */
package com.elrodor.bolero.ui.screen.auth.language.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.auth.language.LanguageSwitchAction
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.list

@Composable
fun LanguageSelectionRow(
    modifier: Modifier,
    text: String,
    onClick: LanguageSwitchAction,
) {
            // Modifier order matters here. The clip comes before the background and the click, so
            // the rectangular background and the ripple are both cut to the 12 dp rounded corners.
            // The padding comes after clickable, so the 16 dp inset is also tappable. The
            // interaction source is remembered so it lasts across recompositions.
            Row(
                modifier = modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        color = BoleroTheme.colors.cardBackground,
                        shape = RectangleShape
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = BoleroTheme.colors.textPrimary),
                        onClick = onClick,
                    )
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives the label all the remaining row width, so a longer name wraps to
                // a second line and stops there.
                Text(
                    modifier = Modifier.weight(1f).padding(vertical = 6.dp),
                    text = text,
                    style = BoleroTheme.typography.list.item.copy(color = BoleroTheme.colors.textPrimary),
                    maxLines = 2,
                )
            }
}
