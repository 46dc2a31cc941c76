/*
 * Renders a scrollable help page about stop-limit orders: a title, one primary-coloured section
 * heading, an illustration, and a body line followed by its caption. It needs no parameters; all
 * text and the image come from resources, and only the scroll position is held as state.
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
import com.elrodor.bolero.ui.theme.*

@Composable
fun SupportStopLimitOrderScreen() {
    // verticalScroll precedes padding, so the 16 dp inset scrolls together with the content.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(text = stringResource(R.string.support_order_type_details_stop_limit_order_title))
        Spacer(Modifier.height(16.dp))
        // The heading style is the section-title label with only its colour swapped for the
        // theme's primary colour via copy.
        Text(
            text = stringResource(R.string.support_order_type_details_stop_limit_order_how_does_it_work),
            style = BoleroTheme.typography.sectionTitle.label.copy(color = BoleroTheme.colors.primary)
        )
        Spacer(Modifier.height(16.dp))
        // Full width, wrapped height, Crop scaling and 8 dp rounded corners, matching the other
        // order-type pages; the description string is what accessibility services read for the
        // graphic.
        boleroImage(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            imageParameters = ImageParameters(
                model = R.drawable.split_order_type_stop_limit_order_phone,
                cornerRadius = 8.dp,
                contentDescription = stringResource(R.string.support_order_type_details_stop_limit_order_graphic_description),
                contentScale = ContentScale.Crop
            )
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.support_order_type_details_stop_limit_order_two_prices),
            style = BoleroTheme.typography.body
        )
        // The smaller 8 dp gap groups the caption with the body line above it.
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.support_order_type_details_stop_limit_order_two_prices_description),
            style = BoleroTheme.typography.caption
        )
    }
}
