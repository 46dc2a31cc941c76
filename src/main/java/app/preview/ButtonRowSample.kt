/*
 * Arranges four BoleroButtons in a two-by-two grid. An outer Column stacks two centred Rows, and
 * each Row holds two buttons separated by a fixed spacer. The first row pairs a button given no
 * type argument with a PRIMARY one, and the second row uses SECONDARY for both.
 */
package app.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType

@Composable
fun ButtonRowSample() {
    // CenterHorizontally centres each Row in the Column, which matters when the rows' widths
    // differ because of their labels.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No type argument is passed here, so BoleroButton's default type applies.
            BoleroButton(
                text = "Normal Button",
                onClick = {

                }
            )
            // Arrangement.Center adds no space of its own, so this spacer alone sets the 24.dp
            // horizontal gap.
            Spacer(modifier = Modifier.width(24.dp))
            BoleroButton(
                type = BoleroButtonType.PRIMARY,
                text = "Mini Button",
                onClick = {

                }
            )
        }
        // Fixed 24.dp vertical gap between the two rows.
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BoleroButton(
                type = BoleroButtonType.SECONDARY,
                text = "Normal Button",
                onClick = {

                }
            )
            Spacer(modifier = Modifier.width(24.dp))
            BoleroButton(
                type = BoleroButtonType.SECONDARY,
                text = "Mini Button",
                onClick = {

                }
            )
        }
    }
}
