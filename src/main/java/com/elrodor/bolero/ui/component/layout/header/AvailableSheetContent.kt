/*
 * Keeps ready-made semantics blocks for header text, so callers can pass one stored lambda instead
 * of building a new block each time.
 */
package com.elrodor.bolero.ui.component.layout.header

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.traversalIndex

object AvailableSheetContent {
    val headingSemantics: Function1<SemanticsPropertyReceiver, Unit> = {
        it.heading()
    }
    /**
     * Index 0 sorts ahead of the subtitle's 3, so screen readers reach the title first.
     */
    val titleSemantics: Function1<SemanticsPropertyReceiver, Unit> = {
        it.traversalIndex = 0f
    }
    val subtitleSemantics: Function1<SemanticsPropertyReceiver, Unit> = {
        it.traversalIndex = 3f
    }
}
