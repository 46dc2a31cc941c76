/*
 * Renders a Compose preview of a PRIMARY BoleroButton with the text "Button" and an empty onClick,
 * placed in a horizontally centred Column.
 */
package app.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType

@Preview
@Composable
fun PrimaryButtonSample() {
    // The width follows the button's maximum intrinsic width instead of filling the preview.
    // spacedBy(12.dp) separates siblings only, so it has no visible effect here.
    Column(
        modifier = Modifier.width(IntrinsicSize.Max),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        BoleroButton(
            type = BoleroButtonType.PRIMARY,
            onClick = {},
            text = "Button",
        )
    }
}
