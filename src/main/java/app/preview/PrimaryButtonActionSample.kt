/*
 * Renders a Compose preview of one PRIMARY BoleroButton labelled "Button" with a no-op click
 * handler, inside a centred Column.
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

@Preview()
@Composable
fun PrimaryButtonActionSample() {
    // IntrinsicSize.Max makes the column as wide as its widest child's maximum intrinsic width.
    // The 12.dp spacing falls only between children, so with a single button it adds no gap.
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
