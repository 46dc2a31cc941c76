/*
 * Renders a Compose preview of a LIGHT-type PinPad labelled "Wrong PIN code", with digit presses
 * ignored. It is centred over a full-size box painted with primaryGradient().
 */
package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.component.common.input.BoleroPinPadType
import com.elrodor.bolero.ui.component.common.input.PinPad

@Preview
@Composable
fun WrongPinSample() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(primaryGradient()),
        contentAlignment = Alignment.Center
    ) {
        PinPad(
            label = "Wrong PIN code",
            type = BoleroPinPadType.LIGHT,
            onDigit = {  },
        )
    }
}
