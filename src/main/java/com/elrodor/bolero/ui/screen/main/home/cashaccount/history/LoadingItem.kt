/*
 * Defines a small loader shown as a single row inside the history list.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.loadingState

/**
 * Only padding is set, so the loader is not stretched to the list width.
 */
val LoadingItem: LazyItem = { loadingState(modifier = Modifier.padding(16.dp), size = BoleroLoaderSize.SMALL) }
