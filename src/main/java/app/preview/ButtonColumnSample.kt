/*
 * Places a single PRIMARY BoleroButton in a Column. The column's width comes from its children's
 * maximum intrinsic width, so it is as wide as its widest child rather than the full parent width.
 */
package app.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType

@Composable
fun ButtonColumnSample() {
    // With IntrinsicSize.Max and only one child, the column width equals that button's preferred
    // width.
    Column(modifier = Modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Absolute.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start) {
        BoleroButton(
            type = BoleroButtonType.PRIMARY,
            text = "Button",
            onClick = {

            }
        )
    }
}
