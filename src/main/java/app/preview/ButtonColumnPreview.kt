/*
 * Renders one primary BoleroButton with fixed text and an empty click handler inside a column,
 * with no state involved.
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
fun ButtonColumnPreview() {
    // IntrinsicSize.Max makes the column as wide as its widest child; the 12 dp gap applies only
    // between children, so a single button gets none.
    Column(
        modifier = Modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        BoleroButton(
            type = BoleroButtonType.PRIMARY,
            text = "Button",
            onClick = {},
        )
    }
}
