@file:JvmName("SnapFlingForms")
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// The snapping fling of a lazy list, in the compiled form HotspotSnapLazyList calls.
@Composable
fun rememberListSnapFling(listState: LazyListState): TargetedFlingBehavior =
    rememberSnapFlingBehavior(remember(listState) { SnapLayoutInfoProvider(listState) })
