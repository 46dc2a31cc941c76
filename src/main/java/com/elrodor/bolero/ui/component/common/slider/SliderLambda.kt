package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.text.Text

/**
 * The Float is printed unformatted, so a range of 0f..42.5f shows "0.0" and "42.5".
 */
@Composable
internal fun RangeEndLabelContent(
    range: ClosedFloatingPointRange<Float>
) {
    Text(text = "${range.endInclusive}")
}
@Composable
internal fun RangeStartLabelContent(
    range: ClosedFloatingPointRange<Float>
) {
    Text(text = "${range.start}")
}
