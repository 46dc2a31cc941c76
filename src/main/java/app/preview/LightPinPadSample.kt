/*
 * Shows a LIGHT-type PinPad centred on a full-screen background drawn with primaryGradient(). No
 * label argument is passed, and the trailing lambda given as PinPad's last parameter has an empty
 * body.
 */
package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.component.common.input.PinPad
import com.elrodor.bolero.ui.component.common.input.BoleroPinPadType

@Composable
fun LightPinPadSample() {
    // fillMaxSize lets the gradient cover the whole available area, while Alignment.Center keeps
    // the pad in its middle.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(primaryGradient()),
        contentAlignment = Alignment.Center) {
        PinPad(
            type = BoleroPinPadType.LIGHT
        ) {
        }
    }
}
