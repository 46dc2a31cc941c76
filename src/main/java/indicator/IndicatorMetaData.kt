/*
 * Groups an indicator's offset, label text and bounding Rect into one data-class value.
 */
package indicator

import android.graphics.Rect

data class IndicatorMetaData(
    val offset: Float,
    val label: String,
    val bounds: Rect,
)
