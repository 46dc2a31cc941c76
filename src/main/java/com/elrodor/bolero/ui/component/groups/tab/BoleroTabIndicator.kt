/*
 * Two stateless pieces for marking the selected tab, both drawn in the theme's accent color: a
 * small chevron icon centred in a box, and a pill-shaped bar. The caller's modifier decides where
 * they sit and how wide they are.
 */
package com.elrodor.bolero.ui.component.groups.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun TabIndicatorIcon(
    modifier: Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The chevron is fixed at 20×8 dp whatever the box size, and its null content description
        // leaves it out of accessibility.
        Icon(
            modifier = Modifier.size(20.dp, 8.dp),
            painter = painterResource(R.drawable.chevron_down_small),
            contentDescription = null,
            tint = BoleroTheme.colors.accent
        )
    }
}

@Composable
internal fun TabIndicatorBackground(
    modifier: Modifier,
    height: Dp,
) {
    // Padding comes after height, so the 4 dp inset is taken out of the given height. A height of
    // 32 dp leaves a 24 dp accent shape, and CircleShape rounds its ends fully.
    Box(
        modifier = modifier
            .height(height)
            .padding(4.dp)
            .background(
                color = BoleroTheme.colors.accent,
                shape = CircleShape,
            )
    )
}
