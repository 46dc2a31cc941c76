/*
 * Renders a tappable list row: a bordered icon action, then a label above its value. The row, the
 * icon and the text column all invoke the same onClick, so a tap anywhere in the row has one
 * effect.
 */
package com.elrodor.bolero.ui.component.groups.listmodifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun ListModifierItem(
  modifier: Modifier, iconRes: Int, label: String, value: String, onClick: () -> Unit
) {
  Row(
    modifier = modifier.clickable { onClick() },
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Clearing semantics with an empty block keeps the icon from adding its own node for
    // accessibility services. The clickable row is left as the element they announce.
    BoleroAction(
      modifier = Modifier.clearAndSetSemantics { },
      type = BoleroActionType.IconWithBorder(iconRes = iconRes), onClick = onClick
    )
    // The interaction source is remembered so the same instance survives recomposition. With
    // indication null, taps on the text column trigger onClick without a ripple.
    val source = remember { NoRippleInteractionSource() }
    Column(
      modifier = Modifier.clickable(
        interactionSource = source, indication = null, onClick = onClick
      )
    ) {
      // Theme text styles are copied with theme colors applied, so label and value get distinct
      // colors without changing the shared styles.
      Text(
        text = label, style = BoleroTheme.typography.textStyles.labelStyle.copy(
          color = BoleroTheme.colors.labelColor
        )
      )
      Spacer(modifier = Modifier.height(2.dp))
      Text(
        text = value, style = BoleroTheme.typography.textStyles.valueStyle.copy(
          color = BoleroTheme.colors.valueColor
        )
      )
    }
  }
}
