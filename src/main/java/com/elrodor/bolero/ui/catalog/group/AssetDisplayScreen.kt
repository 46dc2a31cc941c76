package com.elrodor.bolero.ui.catalog.group

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import java.lang.reflect.Field

/**
 * One drawable of the catalog's asset groups: the static resource id held by [field], drawn at its
 * own size with the field name under it.
 */
@Composable
fun AssetDisplayScreen(field: Field) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BoleroTheme.colors.background)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(field.getInt(null)),
            contentDescription = field.name,
        )
        Text(text = field.name)
    }
}
