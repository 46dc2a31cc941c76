/*
 * Draws one corporate-action row as a clickable, padded ConstraintLayout with a highlight dot, the
 * security name, the event description, a prefixed date line and a right arrow. Each child is
 * placed by a constraint object passed to constrainAs. The name uses IconConstraints so it
 * stretches between the dot and the arrow.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun CorporateActionItemComponent(
    item: CorporateActionResponse.Item,
    onClick: () -> Unit,
) {
    val resources = rememberBoleroResources()
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.ripple),
                onClick = onClick,
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // Five references, one per child, let the constraint objects link the children to each
        // other.
        val (dot, name, type, extraData, arrow) = createRefs()

        Box(
            modifier = Modifier
                .size(8.dp)
                .background(BoleroTheme.colors.highlight, CircleShape)
                .constrainAs(dot, ItemVisibilityConstraints(name, item)),
        )

        // Unread items show the name in the emphasized body style, read ones in the regular style.
        Text(
            modifier = Modifier.constrainAs(name, remember(dot, arrow) { IconConstraints(dot, arrow) }),
            text = item.securityName,
            style = if (!item.read) BoleroTheme.typography.body.emphasized else BoleroTheme.typography.body.regular,
        )

        Text(
            modifier = Modifier.constrainAs(type, remember(name) { ConstrainHorizontalFill(name) }),
            text = item.caevDescription,
            style = BoleroTheme.typography.caption,
        )

        // The choice label is used only when camv is not "MAND" and caev is not "OTHR". For
        // example, camv "MAND" with any caev gets the deadline label, and so does caev "OTHR" with
        // any camv.
        val extraDataPrefix = if (item.camv != "MAND" && item.caev != "OTHR") {
            stringResource(R.string.communication_corporate_actions_choice)
        } else {
            stringResource(R.string.communication_corporate_actions_Deadline)
        }
        // The formatter may return null; orEmpty then leaves the line as the prefix, a colon and a
        // space, with no date.
        val date = DateFormatter.formatDateTimeSafe(item.datetime, resources)
        Text(
            modifier = Modifier.constrainAs(extraData, remember(type) { ConstrainHorizontalWrap(type) }),
            text = "$extraDataPrefix: ${date.orEmpty()}",
            style = BoleroTheme.typography.caption,
        )

        // The arrow has no content description; taps are handled by the row itself.
        Icon(
            modifier = Modifier
                .size(24.dp)
                .constrainAs(arrow, remember(name) { ConstrainChainEnd(name) }),
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            tint = BoleroTheme.colors.icon,
        )
    }
}
