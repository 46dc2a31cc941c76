package com.elrodor.bolero.ui.component.layout.header.hotspot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.elrodor.bolero.ui.ext.PlaceholderStyle
import com.elrodor.bolero.ui.ext.placeholder

/** The loading placeholder of the header's texts, where a null [style] or [shape] takes the default. */
@Composable
internal fun Modifier.placeholder(visible: Boolean, style: PlaceholderStyle?, shape: Shape?): Modifier =
    if (shape == null) {
        placeholder(visible = visible, style = style ?: PlaceholderStyle.DEFAULT)
    } else {
        placeholder(visible = visible, style = style ?: PlaceholderStyle.DEFAULT, shape = shape)
    }
