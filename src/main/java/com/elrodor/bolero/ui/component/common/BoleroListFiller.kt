package com.elrodor.bolero.ui.component.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.loadingState

/** The small loader a paged list shows under its rows while the next page loads. */
@Composable
fun BoleroLoader() {
    loadingState(modifier = Modifier.padding(16.dp), size = BoleroLoaderSize.SMALL)
}

/** The empty room a list leaves at its end (or between its head and its rows). */
@Composable
fun BoleroSpacer() {
    Spacer(modifier = Modifier.height(48.dp))
}
