/*
 * Renders a static, scrollable help page about limit orders: a title, two primary-coloured section
 * headings each followed by an illustration, and two body-and-caption text pairs. All text and
 * images come from string and drawable resources, so the screen takes no parameters and holds no
 * state besides its scroll position.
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
fun SupportLimitOrderScreen() {
    // Scroll is applied before padding, so the 16 dp inset sits inside the scrolled content and
    // moves with it rather than framing a fixed viewport.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // No style is passed, so the title uses whatever default the project's Text component
        // applies.
        Text(text = stringResource(R.string.support_order_type_details_limit_order_title))
        Spacer(Modifier.height(16.dp))
        // copy keeps every attribute of the section-title label style and replaces only its colour
        // with the theme's primary colour; the second heading further down repeats this exactly.
        Text(
            text = stringResource(R.string.support_order_type_details_limit_order_when_should_I_use),
            style = BoleroTheme.typography.sectionTitle.label.copy(color = BoleroTheme.colors.primary)
        )
        Spacer(Modifier.height(16.dp))
        // Width follows the parent and height wraps the image, with Crop scaling and an 8 dp
        // corner radius handed to the image component; the description string is what
        // accessibility services read for the graphic.
        boleroImage(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            imageParameters = ImageParameters(
                model = R.drawable.split_order_type_limit_order_phone,
                cornerRadius = 8.dp,
                contentDescription = stringResource(R.string.support_order_type_details_limit_order_graphic_description),
                contentScale = ContentScale.Crop
            )
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.support_order_type_details_limit_order_use_content),
            style = BoleroTheme.typography.body
        )
        // Spacing rule throughout: 16 dp between sections, 8 dp between a body heading and the
        // caption that belongs to it.
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.support_order_type_details_limit_order_title_example_content),
            style = BoleroTheme.typography.caption
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.support_order_type_details_limit_order_how_does_it_work),
            style = BoleroTheme.typography.sectionTitle.label.copy(color = BoleroTheme.colors.primary)
        )
        Spacer(Modifier.height(8.dp))
        boleroImage(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            imageParameters = ImageParameters(
                model = R.drawable.split_order_type_limit_order_line,
                cornerRadius = 8.dp,
                contentDescription = stringResource(R.string.support_order_type_details_limit_order_line_graphic_description),
                contentScale = ContentScale.Crop
            )
        )
        // Same 16 dp section gap after the second illustration, leading into the price-setting
        // question and its caption answer.
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.support_order_type_details_limit_order_how_should_i_set_my_price),
            style = BoleroTheme.typography.body
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.support_order_type_details_limit_order_how_should_i_set_my_price_content),
            style = BoleroTheme.typography.caption
        )
    }
}
