/*
 * Shows a DARK-type PinPad centred on a full-screen gray rectangle with the label "Wrong PIN code"
 * passed in. The trailing lambda given as PinPad's last parameter has an empty body.
 */
package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.input.PinPad
import com.elrodor.bolero.ui.component.common.input.BoleroPinPadType

@Composable
fun WrongPinPadSample() {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Gray, RectangleShape),
        contentAlignment = Alignment.Center) {
        PinPad(
            type = BoleroPinPadType.DARK,
            label = "Wrong PIN code"
        ) {
        }
    }
}
