// Stand-in for the Material 2 LibrariesContainer of com.mikepenz:aboutlibraries-compose (not served by
// the registry; the Material 3 one is): the app's list of open-source libraries, drawn by the served
// Material 3 container, with the parameters the app passes.
package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mikepenz.aboutlibraries.entity.Library

/**
 * The libraries bundled with the app, in [colors], after the items [header] adds; a tapped library
 * goes to [onLibraryClick].
 */
@Composable
fun LibrariesContainer(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    colors: LibraryColors,
    header: ((LazyListScope) -> Any?)? = null,
    onLibraryClick: ((Library) -> Unit)? = null,
) {
    com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer(
        modifier = modifier,
        contentPadding = contentPadding,
        colors = colors,
        header = header?.let { block -> { block(this) } },
        onLibraryClick = onLibraryClick,
    )
}
