package com.elrodor.bolero.ui.component.common.toolbar

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeader

/**
 * The plain top bar of the sign-in screens: the auth header, with a back button only when
 * onBackClick is given.
 */
@Composable
fun BoleroTopBar(
    onBackClick: (() -> Unit)? = null,
) {
    BoleroAuthHeader(onNavigationClick = onBackClick)
}
