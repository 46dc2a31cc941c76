/*
 * Shows a small loader as one lazy list item by calling loadingState with BoleroLoaderSize.SMALL.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.loadingState

@Composable
fun LazyItemScope.LoadingItem() {
    loadingState(size = BoleroLoaderSize.SMALL)
}
