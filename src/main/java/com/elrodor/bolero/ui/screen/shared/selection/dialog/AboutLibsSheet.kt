/*
 * Shows one library's attribution details in a slide-in sheet with a scrollable header. The close
 * button dismisses the given sheet, and the body hands the AboutLibraries Material 3 list a
 * single-entry Libs built from that library and its own licenses.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContentWithScrollableHeader
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer
import kotlinx.collections.immutable.toImmutableList

/**
 * The sheet passed in is used only to dismiss it from the close button.
 */
@Composable
fun aboutLibsSheet(
    sheet: BoleroComposeSheet,
    title: String,
    library: Library,
) {
    // Libs is built from a one-item list, so the container shows only this library, and its
    // license set is just library.licenses.
    BoleroSlideInContentWithScrollableHeader(
        title = title,
        onCloseButtonClicked = {
            sheet.dismiss()
        },
        content = {
            LibrariesContainer(
                libraries = Libs(
                    libraries = listOf(library).toImmutableList(),
                    licenses = library.licenses,
                ),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp, start = 16.dp, end = 16.dp),
            )
        },
    )
}
