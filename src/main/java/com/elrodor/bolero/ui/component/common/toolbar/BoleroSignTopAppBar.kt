package com.elrodor.bolero.ui.component.common.toolbar

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeader

/**
 * Top bar of the signing-related screens: the bordered auth header with a back action.
 */
@Composable
fun BoleroSignTopAppBar(onBackPress: () -> Unit) {
    BoleroAuthHeader(bordered = true, onNavigationClick = onBackPress)
}
