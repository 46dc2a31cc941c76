/*
 * Renders a scrollable help page about market orders: a title, one illustration, then a body
 * heading with its caption text. It uses the same layout as the limit-order page but has no
 * primary-coloured section headings and places the image straight under the title.
 */
package com.elrodor.bolero.ui.screen.main.support.ordertypes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.image.BoleroImage as boleroImage
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Stateless apart from the scroll position, so it can be shown in any tab without parameters.
 */
@Composable
fun SupportMarketOrderScreen() {
    // Padding comes after verticalScroll, so the inset is part of the scrolled content.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(text = stringResource(R.string.support_order_type_details_market_order_title))
        Spacer(Modifier.height(16.dp))
        // The image fills the width and wraps its height; Crop scaling and an 8 dp corner radius
        // are passed through ImageParameters.
        boleroImage(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            imageParameters = ImageParameters(
                model = R.drawable.split_order_type_market_order_phone,
                cornerRadius = 8.dp,
                contentDescription = stringResource(R.string.support_order_type_details_market_order_graphic_description),
                contentScale = ContentScale.Crop
            )
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.support_order_type_details_market_order_when_should_I_use),
            style = BoleroTheme.typography.body
        )
        // 8 dp rather than 16 dp ties the caption visually to the body line above it.
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.support_order_type_details_market_order_content),
            style = BoleroTheme.typography.caption
        )
    }
}
