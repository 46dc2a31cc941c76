/*
 * Lays out a static help page about stop orders in one vertically scrolling column. The page holds
 * a title, a description in the secondary text colour and an illustration, then a bold heading
 * with caption text about creating a stop order. All visible text and the image's content
 * description come from string resources, so they follow the app's locale. Sections are 16 dp
 * apart, and the heading sits 8 dp above its caption.
 */
package com.elrodor.bolero.ui.screen.main.support.ordertypes

import androidx.compose.foundation.layout.Arrangement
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
import com.elrodor.bolero.ui.component.common.image.BoleroImage
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun SupportStopOrderContent(
) {
    // The full-size base comes first and padding comes after verticalScroll. That puts the 16 dp
    // inside the scrolled content, so it moves with the text instead of framing a fixed viewport.
    val modifier = Modifier
        .fillMaxSize()

    Column(
        modifier = modifier
            .verticalScroll(
                state = rememberScrollState(),
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(R.string.support_order_types_stop_stop_order),
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.support_order_types_stop_order_dec),
            style = BoleroTheme.typography.body.regular.copy(color = BoleroTheme.colors.textSecondary),
        )
        Spacer(Modifier.height(16.dp))
        // wrapContentHeight with ContentScale.FillWidth scales the drawable to the column's width
        // and lets its height follow the image's proportions, with corners rounded by 8 dp.
        BoleroImage(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            imageParameters = ImageParameters(
                model = R.drawable.order_stop,
                cornerRadius = 8.dp,
                contentDescription = stringResource(R.string.support_order_types_stop_stop_order_ex_cd),
                contentScale = ContentScale.FillWidth,
            ),
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.support_order_types_stop_creat_stop_order_title),
            style = BoleroTheme.typography.body.bold,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.support_order_types_stop_create_stop_order_desc),
            style = BoleroTheme.typography.caption,
        )
    }
}
